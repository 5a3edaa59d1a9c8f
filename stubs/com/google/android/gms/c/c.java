package com.google.android.gms.c;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

/**
 * Stand-in for the +1 button view (no sign-in service is reached here): a plain "+1" button that,
 * once given an address and a listener, hands the listener an Intent to view that address when
 * clicked. Annotation and size are kept as they are given.
 */
public class c extends Button {
	public int annotation;
	public int size;

	public c(Context context) {
		super(context);
		setText("+1");
	}

	public void setAnnotation(int annotation) {
		this.annotation = annotation;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public void a(final String url, final e listener) {
		setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.a(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			}
		});
	}
}
