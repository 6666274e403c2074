// Plain stand-in for the Chartboost SDK: no network, no ads drawn.
package com.chartboost.sdk.Model;

public class CBError {
	public enum CBImpressionError {
		INTERNET_UNAVAILABLE, NO_AD_FOUND
	}
}
