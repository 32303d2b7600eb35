// Stand-in for the Baidu ad SDK's ad sizes: only the one the app uses.
package com.baidu.mobads;

public enum AdSize {
	VideoPause
}
