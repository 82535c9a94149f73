/*
 * Holds the temporary file and Uri used while picking a picture, plus a crop flag fixed at
 * construction.
 */
package com.braravan.clinic.app.model;

import android.net.Uri;

import com.braravan.clinic.app.utils.ImageUtils;
import com.braravan.clinic.app.utils.StorageUtils;

import java.io.File;
import java.io.IOException;

public class PickPictureModel {

	private File tempFile;
	private Uri tempUri;
	private boolean isNeedImageCut;

	public PickPictureModel(boolean isNeedImageCut) {
		this.isNeedImageCut = isNeedImageCut;
	}

	public void createTempFile() {
		StorageUtils.createDirs();
		tempFile = new File(StorageUtils.imageDir, ImageUtils.createImageFileName());
		// An existing file of the same name is deleted so createNewFile starts empty. An
		// IOException is only printed, leaving tempFile set even if no file was created.
		if (tempFile.exists())
			tempFile.delete();
		try {
			tempFile.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public File getTempFile() {
		return tempFile;
	}

	public void setTempFile(File tempFile) {
		this.tempFile = tempFile;
	}

	public Uri getTempUri() {
		return tempUri;
	}

	public void setTempUri(Uri tempUri) {
		this.tempUri = tempUri;
	}

	public boolean isNeedImageCut() {
		return isNeedImageCut;
	}

}
