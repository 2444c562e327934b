/*
 * Stand-in for the zbar scanner view of me.dm7.barcodescanner:zbar, whose native libraries (iconv,
 * zbarjni) ship only for Android devices. It keeps the zbar API that ScannerActivity calls and
 * hands the camera and the decoding on to the real core and zxing libraries.
 */
package me.dm7.barcodescanner.zbar;

import android.content.Context;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ZBarScannerView extends ZXingScannerView {

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    public ZBarScannerView(Context context) {
        super(context);
    }

    public void setResultHandler(final ResultHandler resultHandler) {
        super.setResultHandler(new ZXingScannerView.ResultHandler() {
            @Override
            public void handleResult(com.google.zxing.Result result) {
                resultHandler.handleResult(new Result(result.getText(), new BarcodeFormat(result.getBarcodeFormat().name())));
            }
        });
    }
}
