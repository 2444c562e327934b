/*
 * Opens the camera as a barcode scanner and returns the first code read to the calling activity.
 * The ZBarScannerView is the whole content view. onResume registers this activity as its result
 * handler and starts the camera, and onPause stops it, so the camera runs only while the screen is
 * in the foreground. handleResult puts the code into the result intent and finishes.
 */
package ilg.com.feedback.freedom.serverist;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import ilg.com.feedback.freedom.serverist.Components.Templates.CustomActivity;
import ilg.com.feedback.freedom.serverist.Utils.StringUtils;

import me.dm7.barcodescanner.zbar.Result;
import me.dm7.barcodescanner.zbar.ZBarScannerView;

public class ScannerActivity extends CustomActivity implements ZBarScannerView.ResultHandler {

    private ZBarScannerView mScannerView;
    /**
     * These are the result extra keys: DATA carries SAVE and CODE carries the scanned text.
     */
    public static final String DATA = "Scanned";
    public static final String CODE = "Scanned_Code";
    public static final int SAVE = 1;
    public static final int CANCEL = 0;

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        mScannerView = new ZBarScannerView(this);
        setContentView(mScannerView);
    }

    @Override
    protected void onStart() {
        super.onStart();

        ActionBar mActionBar = getActionBar();
        mActionBar.setDisplayShowHomeEnabled(false);
        mActionBar.setDisplayShowTitleEnabled(false);
        // This is the same custom action bar as the purchase screen, rebuilt on every start with
        // the scanner title and only the back icon shown.
        mActionBar.setCustomView(LayoutInflater.from(this).inflate(R.layout.new_order_actionbar, null));
        mActionBar.setDisplayShowCustomEnabled(true);

        ImageView imageViewBack = (ImageView) mActionBar.getCustomView().findViewById(R.id.imageViewActionBarLeftIcon);
        ImageView imageViewRight = (ImageView) mActionBar.getCustomView().findViewById(R.id.imageViewActionBarRightIcon);

        TextView textViewActionbarTitile = (TextView) mActionBar.getCustomView().findViewById(R.id.textViewNewOrderActionBarTitle);
        textViewActionbarTitile.setText(StringUtils.getString(getActivity(), R.string.scanner_actionbar_title));

        imageViewRight.setVisibility(View.INVISIBLE);
        Picasso.with(getActivity()).load(R.drawable.back).into(imageViewBack);
        imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The handler is set before the camera starts, so a code read right away has a receiver.
        mScannerView.setResultHandler(this);
        mScannerView.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        mScannerView.stopCamera();
    }

    @Override
    public void handleResult(Result rawResult) {
        // Logs the decoded contents and the barcode format name at warning level.
        Log.w(getClass().getSimpleName(), rawResult.getContents());
        Log.w(getClass().getSimpleName(), rawResult.getBarcodeFormat().getName());

        // The result carries DATA set to SAVE and CODE set to the decoded contents, with
        // RESULT_OK. finish then returns it to the caller, so one scan ends the screen.
        Intent intent = new Intent();
        intent.putExtra(DATA, SAVE);
        intent.putExtra(CODE, rawResult.getContents());
        setResult(RESULT_OK, intent);
        finish();
    }
}
