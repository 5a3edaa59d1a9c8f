package com.google.android.gms.games;

import android.content.Intent;

/**
 * Stand-in for the Play games service (no sign-in service is reached here): sign-in is granted
 * when asked, the best submitted score is kept, and the leaderboard is an Intent that carries it.
 */
public class GamesClient {
	public static final String ACTION_LEADERBOARD = "com.google.android.gms.games.SHOW_LEADERBOARD";
	public static final String EXTRA_SCORE = "score";

	private boolean signedIn = false;
	private long bestScore = 0;

	public boolean isSignedIn() {
		return signedIn;
	}

	public void signIn() {
		signedIn = true;
	}

	public void submitScore(long score) {
		if (signedIn && score > bestScore) bestScore = score;
	}

	public Intent getLeaderboardIntent() {
		return new Intent(ACTION_LEADERBOARD).putExtra(EXTRA_SCORE, bestScore);
	}
}
