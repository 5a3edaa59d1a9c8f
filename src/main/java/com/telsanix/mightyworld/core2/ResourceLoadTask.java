/*
 * Loads textures off the UI thread: doInBackground passes each TextureRequest in order to
 * TextureCache, logs the item by its kind and the running count, and returns 100. onPreExecute
 * zeroes the counters first, and onPostExecute, back on the UI thread, sets SceneChanger's loading
 * flag when that 100 arrives. A cancelled task goes to onCancelled instead, so the flag stays
 * unset.
 */
package com.telsanix.mightyworld.core2;

import android.os.AsyncTask;

import com.telsanix.mightyworld.core.DebugLog;
import com.telsanix.mightyworld.manager.SceneChanger;
import com.telsanix.mightyworld.manager.TextureCache;
import com.telsanix.mightyworld.manager.TextureRequest;

public class ResourceLoadTask extends AsyncTask<TextureRequest, Integer, Integer> {
	public int totalCount;
	public int loadedCount;
	
	
	@Override
	protected void onPostExecute(Integer result) {
		super.onPostExecute(result);
		DebugLog.log("onPostExecute Call : " + result);
		if(result == 100) {
			SceneChanger.getInstance().loading = true;
		}
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		DebugLog.log("onPreExecute Call");
		loadedCount = 0;
		totalCount = 0;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		super.onProgressUpdate(values);
		DebugLog.log("onProgressUpdate Call Count");
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}
	
	@Override
	protected Integer doInBackground(TextureRequest... reqs) {
		DebugLog.log("doInBackground Call Count");
		totalCount = reqs.length;
		for(int req = 0; req < reqs.length; req++) {
			TextureRequest request = reqs[req];
			TextureCache.getInstance().handleRequest(request);
				
			// Counts finished requests; after the third of five the log reads 3/5.
			loadedCount = req + 1;
			// kind picks what to log: 0 the id, 1 the resource key, 2 the bitmap.
			if(request.kind == 0) {
				DebugLog.log("항목 : " + request.id);
			} else if(request.kind == 1) {
				DebugLog.log("항목 : " + request.resource.key);
			} else if(request.kind == 2) {
				DebugLog.log("항목 : " + request.bitmap.toString());
			}
			DebugLog.log("Loading....." + loadedCount + "/" + totalCount);
		}
		return 100;
	}
}
