// Stands in for Play services vision's Barcode (com.google.android.gms.vision.barcode): a code
// read by the camera, of which only the text it holds is used.
package com.google.android.gms.vision.barcode;

public class Barcode {
    public String rawValue;
}
