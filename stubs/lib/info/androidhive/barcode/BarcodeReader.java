// Stands in for the androidhive barcode reader (info.androidhive.barcode.BarcodeReader), a support
// Fragment that reads barcodes through the camera and tells the activity holding it, its
// BarcodeReaderListener. There is no camera here: a run or a test hands the code read in with
// scan(value), as the camera would, and the listener hears of it.
package info.androidhive.barcode;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.vision.barcode.Barcode;

import java.util.List;

public class BarcodeReader extends Fragment {

    public interface BarcodeReaderListener {
        void onScanned(Barcode barcode);

        void onScannedMultiple(List<Barcode> barcodes);

        void onCameraPermissionDenied();
    }

    private BarcodeReaderListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof BarcodeReaderListener) {
            listener = (BarcodeReaderListener) context;
        }
    }

    /** The camera preview's place, left dark. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View preview = new View(getContext());
        preview.setBackgroundColor(Color.DKGRAY);
        return preview;
    }

    /** A code read, with the text it holds. */
    public void scan(String rawValue) {
        Barcode barcode = new Barcode();
        barcode.rawValue = rawValue;
        if (listener != null) {
            listener.onScanned(barcode);
        }
    }

    /** The beep of a code read; there is no sound here. */
    public void playBeep() {
    }
}
