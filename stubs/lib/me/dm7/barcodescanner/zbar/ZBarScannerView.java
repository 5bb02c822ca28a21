// Stands in for the ZBar scanner view (me.dm7.barcodescanner.zbar.ZBarScannerView), a camera
// preview that reads barcodes. There is no camera here, and nothing starts one.
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ZBarScannerView extends FrameLayout {

    public ZBarScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void stopCamera() {
    }
}
