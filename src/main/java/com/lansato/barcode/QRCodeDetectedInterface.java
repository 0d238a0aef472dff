/*
 * Callback contract with one no-argument method that signals a QR code was detected.
 */
package com.lansato.barcode;

public interface QRCodeDetectedInterface
{
    public void onQRCodeDetected();
}
