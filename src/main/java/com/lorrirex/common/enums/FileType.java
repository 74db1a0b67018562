/*
 * Identifies audio and image file formats by a numeric code and a dotted file extension; audio
 * codes run 1 to 4 and image codes 101 to 104, and extensionOf and valueOf both map back to a
 * constant, yielding Unknown on no match.
 */
package com.lorrirex.common.enums;

/**
 * 文件类型。
 */
public enum FileType {
	
	/**
	 * 未知的文件类型。
	 */
	Unknown(0, ""),

	/**
	 * M4A（MP4音频）格式的音频文件。
	 */
	AAC_M4A(1, ".m4a"),
	
	/**
	 * AMR（Adaptive Multirate）格式的语音文件。
	 */
	AMR(2, ".amr"),
	
	/**
	 * MP3格式的音频文件。
	 */
	MP3(3, ".mp3"),
	
	/**
	 * iLBC格式的语音文件。
	 */
	iLBC(4, ".ilbc"),
	
	/**
	 * JPEG格式的图片文件。
	 */
	JPG(101, ".jpg"),
	
	/**
	 * PNG格式的图片文件。
	 */
	PNG(102, ".png"),
	
	/**
	 * GIF格式的图片。
	 */
	GIF(103, ".gif"),
	
	/**
	 * BMP格式图片文件。
	 */
	BMP(104, ".bmp");

	private int mVale = 0;
	private String mExtension = "";

	private FileType(int vale, String extension) {
		mVale = vale;
		this.mExtension = extension;
	}

	/**
	 * Compares case-insensitively against each dotted extension in turn, so ".JPG" gives JPG but
	 * "jpg" without the dot gives Unknown; a null argument also yields Unknown, since
	 * equalsIgnoreCase returns false for null.
	 */
	public static FileType extensionOf(String extension) {
		if (FileType.AAC_M4A.extension().equalsIgnoreCase(extension)) {
			return FileType.AAC_M4A;
		} else if (FileType.AMR.extension().equalsIgnoreCase(extension)) {
			return FileType.AMR;
		} else if (FileType.MP3.extension().equalsIgnoreCase(extension)) {
			return FileType.MP3;
		} else if (FileType.iLBC.extension().equalsIgnoreCase(extension)) {
			return FileType.iLBC;
		} else if (FileType.JPG.extension().equalsIgnoreCase(extension)) {
			return FileType.JPG;
		} else if (FileType.PNG.extension().equalsIgnoreCase(extension)) {
			return FileType.PNG;
		} else if (FileType.GIF.extension().equalsIgnoreCase(extension)) {
			return FileType.GIF;
		} else if (FileType.BMP.extension().equalsIgnoreCase(extension)) {
			return FileType.BMP;
		} else {
			return FileType.Unknown;
		}
	}

	/**
	 * Code 0 and gaps such as 5 or 100 all return Unknown.
	 */
	public static FileType valueOf(int value) {
		switch (value) {
		case 1:
			return AAC_M4A;
		case 2:
			return AMR;
		case 3:
			return MP3;
		case 4:
			return iLBC;
		case 101:
			return JPG;
		case 102:
			return PNG;
		case 103:
			return GIF;
		case 104:
			return BMP;
		default:
			return Unknown;
		}
	}

	public final String extension() {
		return mExtension;
	}

	public final int value() {
		return mVale;
	}
	
}
