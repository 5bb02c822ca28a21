/*
 * Callback that receives the parsed notifications once NotificationLoadTask finishes.
 */
package com.ixrizo.bt.app.notices;

import com.welrador.bt.app.parser.NotificationParser;

public interface LoadListener {
    public void onNotificationsLoaded(NotificationParser result);
}
