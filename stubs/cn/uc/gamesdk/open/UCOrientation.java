/* Stand-in for the UC game SDK: the screen orientations. */
package cn.uc.gamesdk.open;

public enum UCOrientation {
	LANDSCAPE
}
