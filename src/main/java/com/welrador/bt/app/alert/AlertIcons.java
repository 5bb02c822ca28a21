package com.welrador.bt.app.alert;

/**
 * Kind of message an alert shows; AlertHelper picks the dialog's title and icon from it.
 */
public enum AlertIcons {
    /**
     * DEFAULT gives an alert with neither title nor icon.
     */
    DEFAULT, ALERT, ERROR, INFO, SUCCESS
}
