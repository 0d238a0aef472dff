/*
 * Result of a package check passed to BillboardPackageDelegate, holding the package error plus
 * download and server error flags.
 */
package com.lansato;

import com.FensaLio.WebServices.PackageManager.WS_Enums;

public class GetPackageResult {
	public Declaration.enmPackageError error;
	public Boolean isNeedDownload;
	public Boolean isServerError;
	public WS_Enums.enmErrorCode serverError;
}
