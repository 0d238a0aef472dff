package com.lansato.barcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.belneto.pepmerchant.R;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a bill barcode (Interleaved 2 of 5, or Code 128) from the camera preview and returns it
 * to the caller as a Barcode under the extra "Barcode", with CommonStatusCodes.SUCCESS as the
 * result code. Without a camera, or without permission to use it, it returns RESULT_CANCELED with
 * no data.
 */
public class BarcodeCaptureActivity extends Activity implements SurfaceHolder.Callback,
		Camera.PreviewCallback, QRCodeDetectedInterface {

	private static final int RC_CAMERA_PERMISSION = 2;

	private Camera camera;
	private SurfaceHolder surfaceHolder;
	private int previewWidth, previewHeight;
	private final MultiFormatReader reader = new MultiFormatReader();
	/** True while a frame is being decoded on the worker thread; other frames are dropped. */
	private volatile boolean decoding;
	private volatile String barcodeValue;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (Camera.getNumberOfCameras() == 0) {
			Cancel();
			return;
		}
		setContentView(R.layout.activity_barcode_capture);
		setTitle("خواندن بارکد قبض");

		Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
		List<BarcodeFormat> formats = new ArrayList<BarcodeFormat>();
		formats.add(BarcodeFormat.ITF);
		formats.add(BarcodeFormat.CODE_128);
		hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
		hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
		reader.setHints(hints);

		SurfaceView svBarcodePreview = (SurfaceView) findViewById(R.id.svBarcodePreview);
		svBarcodePreview.getHolder().addCallback(this);

		if (Build.VERSION.SDK_INT >= 23
				&& checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[] { Manifest.permission.CAMERA }, RC_CAMERA_PERMISSION);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		if (requestCode != RC_CAMERA_PERMISSION)
			return;
		if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
			StartCamera();
		else
			Cancel();
	}

	@Override
	protected void onResume() {
		super.onResume();
		StartCamera();
	}

	@Override
	protected void onPause() {
		StopCamera();
		super.onPause();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		surfaceHolder = holder;
		StartCamera();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		surfaceHolder = null;
		StopCamera();
	}

	/**
	 * Opens the back camera once the surface exists and the permission is granted. Preview frames
	 * arrive in NV21, whose first width*height bytes are the luminance plane.
	 */
	private void StartCamera() {
		if (camera != null || surfaceHolder == null || isFinishing())
			return;
		if (Build.VERSION.SDK_INT >= 23
				&& checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
			return;
		try {
			camera = Camera.open();
			if (camera == null) {
				Cancel();
				return;
			}
			Camera.Parameters parameters = camera.getParameters();
			List<String> focusModes = parameters.getSupportedFocusModes();
			if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
				parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
				camera.setParameters(parameters);
			}
			Camera.Size size = camera.getParameters().getPreviewSize();
			previewWidth = size.width;
			previewHeight = size.height;
			camera.setDisplayOrientation(90);
			camera.setPreviewDisplay(surfaceHolder);
			camera.setPreviewCallback(this);
			camera.startPreview();
		} catch (Exception e) {
			e.printStackTrace();
			StopCamera();
			Cancel();
		}
	}

	private void StopCamera() {
		if (camera == null)
			return;
		try {
			camera.setPreviewCallback(null);
			camera.stopPreview();
		} catch (Exception e) {
			e.printStackTrace();
		}
		camera.release();
		camera = null;
	}

	@Override
	public void onPreviewFrame(final byte[] data, Camera cam) {
		if (decoding || barcodeValue != null || data == null)
			return;
		decoding = true;
		final int width = previewWidth, height = previewHeight;
		new Thread(new Runnable() {
			@Override
			public void run() {
				String value = Decode(data, width, height);
				if (value == null) {
					// The bill is usually held across a portrait screen, which is upright in the
					// sensor's landscape frame only after a quarter turn.
					value = Decode(RotateLuminance(data, width, height), height, width);
				}
				if (value != null) {
					barcodeValue = value;
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							onQRCodeDetected();
						}
					});
				}
				decoding = false;
			}
		}).start();
	}

	private String Decode(byte[] data, int width, int height) {
		try {
			PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
			Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
			return result.getText();
		} catch (NotFoundException e) {
			return null;
		} catch (Exception e) {
			return null;
		} finally {
			reader.reset();
		}
	}

	/**
	 * Turns the luminance plane a quarter clockwise; the result is height wide and width high.
	 */
	private static byte[] RotateLuminance(byte[] data, int width, int height) {
		byte[] rotated = new byte[width * height];
		for (int y = 0; y < height; y++)
			for (int x = 0; x < width; x++)
				rotated[x * height + (height - 1 - y)] = data[y * width + x];
		return rotated;
	}

	/**
	 * Called on the UI thread once a frame has been read: returns the value and closes.
	 */
	@Override
	public void onQRCodeDetected() {
		if (isFinishing())
			return;
		StopCamera();
		Barcode barcode = new Barcode();
		barcode.displayValue = barcodeValue;
		Intent data = new Intent();
		data.putExtra("Barcode", barcode);
		setResult(CommonStatusCodes.SUCCESS, data);
		finish();
	}

	private void Cancel() {
		setResult(RESULT_CANCELED);
		finish();
	}
}
