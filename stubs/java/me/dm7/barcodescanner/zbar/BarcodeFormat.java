/*
 * Stand-in for the zbar barcode format: its name (see ZBarScannerView).
 */
package me.dm7.barcodescanner.zbar;

public class BarcodeFormat {

    private final String name;

    public BarcodeFormat(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
