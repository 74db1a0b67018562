/*
 * Packs and unpacks ZIP data, both in memory and on disk. zipBuffer wraps a byte array as one
 * entry named "data" in an in-memory archive, and unZipBuffer reads back the first entry of such
 * an archive. The unZipFile overloads extract an archive into a directory, skipping entries whose
 * canonical path falls outside it (checked by isInDirectory). zipFiles writes files and
 * directories recursively through zipFile into one archive. Each method opens and closes its own
 * streams, ignores exceptions thrown by closes in its finally block, and shares only BUFF_SIZE,
 * the 1 MiB copy-buffer size.
 */
package com.lorrirex.common.compressor;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * 文件压缩工具类
 * <br>
 * 1.支持Zip格式的压缩和解压字节数组方法 <br>
 */

public class ZipUtil {
	
	// 默认缓冲区大小
	private static final int BUFF_SIZE = 1024 * 1024;	// 1m
	
	/**
	 * 压缩<b>字节数组buffer</b>
	 *
	 * @param data
	 *            原字节数组
	 *            
	 * @return 压缩后的字节数组
	 * @throws IOException
	 */
	public static byte[] zipBuffer(byte[] data) throws IOException {
		byte[] result = null;
		ZipOutputStream zipOut = null;
		ByteArrayOutputStream byteOut = null;
		try {
			byteOut = new ByteArrayOutputStream();
			zipOut = new ZipOutputStream(byteOut);
			// The single entry is named "data"; unZipBuffer never checks the name and simply reads
			// whichever entry comes first.
			zipOut.putNextEntry(new ZipEntry("data"));
			zipOut.write(data);
			// finish() writes the entry trailer and the central directory into byteOut without
			// closing it. Without this call, toByteArray would return a truncated archive.
			zipOut.finish();
			result = byteOut.toByteArray();
		} finally {
			// Closing a ByteArrayOutputStream has no effect, and the result has already been
			// copied out, so closing it before zipOut is harmless.
			if (null != byteOut) {
				try {
					byteOut.close();
				} catch (IOException e) {
				}
			}
			if (null != zipOut) {
				try {
					zipOut.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}
	
	/**
	 * 解压缩<b>字节数组buffer</b>
	 *
	 * @param data
	 *            压缩的字节数组
	 * @return 解压缩后的字节数组
	 * @throws IOException
	 */ 
	public static byte[] unZipBuffer(byte[] data) throws IOException {
		byte[] result = null;
		ByteArrayInputStream byteIn = null;
		ByteArrayOutputStream byteOut = null;
		ZipInputStream zipIn = null;
		try {
			byteIn = new ByteArrayInputStream(data);
			zipIn = new ZipInputStream(byteIn);
			byteOut = new ByteArrayOutputStream();
			// A fresh 1 MiB buffer is allocated on every call, even for tiny inputs.
			byte[] tmp = new byte[BUFF_SIZE];
			int count;
			// The returned entry is ignored and only this first entry is copied, so any later
			// entries in the archive are dropped.
			zipIn.getNextEntry();
			while ((count = zipIn.read(tmp)) > 0) {
				byteOut.write(tmp, 0, count);
				byteOut.flush();
			}
			result = byteOut.toByteArray();
		} finally {
			if (null != byteOut) {
				try {
					byteOut.close();
				} catch (IOException e) {
				}
			}
			if (null != byteIn) {
				try {
					byteIn.close();
				} catch (IOException e) {
				}
			}
			if (null != zipIn) {
				try {
					zipIn.close();
				} catch (IOException e) {
				}
			}
		}
		return result;
	}
	
	/**
	 * 解压缩<b>Zip文件</b>
	 *
	 * @param zipFile
	 *            压缩文件
	 * @param path
	 *            压缩文件的解压路径
	 * @param containSubFile
	 *            传入后缀，可过虑文件的解压。
	 * @return 解压缩文件
	 * @throws IOException
	 */
	@SuppressWarnings("rawtypes")
	public static ArrayList unZipFile(File zipFile, String path,
			String containSubFile) throws IOException {
		// The list holds only the files actually written, in the archive's enumeration order;
		// filtered, skipped and directory entries are left out.
		ArrayList<File> orderFile = null;
		InputStream is = null;
		OutputStream os = null;
		ZipFile zip = null;
		try {
			// 创建目录
			File uFile = new File(path);
			// mkdir creates only the last path level, but the parent.mkdirs call below still
			// creates any missing levels for each extracted file.
			if (!uFile.exists())
				uFile.mkdir();

			orderFile = new ArrayList<File>();
			zip = new ZipFile(zipFile);
			Enumeration en = zip.entries();
			while (en.hasMoreElements()) {
				// The filter is a substring match anywhere in the entry name, not only a suffix.
				// For example, ".xml" also matches "a.xml.bak", an empty string matches every
				// entry, and a null filter throws NullPointerException from contains.
				ZipEntry zipEntry = (ZipEntry) en.nextElement();
				// 过滤压缩的文件名
				if (zipEntry.getName().contains(containSubFile)) {
					is = zip.getInputStream(zipEntry);
					String filePath = path + File.separator + zipEntry.getName();
					// For an entry "../x" extracted into "/out", the canonical path is "/x", which
					// does not start with "/out/", so the entry is skipped.
					File tempFile = new File(filePath);
					// 跳过解压路径之外的条目
					if (!isInDirectory(uFile, tempFile)) {
						is.close();
						continue;
					}
					// A directory entry only makes its directory and is left out of the list.
					if (zipEntry.isDirectory()) {
						tempFile.mkdirs();
						is.close();
						continue;
					}
					// An existing file is not skipped; FileOutputStream truncates it and it is
					// overwritten.
					if (!tempFile.exists()) {
						File parent = tempFile.getParentFile();
						if (!parent.exists())
							parent.mkdirs();
						tempFile.createNewFile();
					}
					// 成生文件
					os = new FileOutputStream(tempFile);
					byte buffer[] = new byte[BUFF_SIZE];
					int size;
					while ((size = is.read(buffer)) > 0) {
						os.write(buffer, 0, size);
						os.flush();
					}
					orderFile.add(tempFile);
					// The finally block closes is and os again, which has no effect on streams
					// that are already closed.
					is.close();
					os.close();
				}
			}
		} finally {
			// When a failure happens, at most the current entry's streams are still open.
			if (null != is) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (null != os) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
			if (null != zip) {
				try {
					zip.close();
				} catch (IOException e) {
				}
			}
		}
		return orderFile;
	}
	
	/**
	 * 解压缩<b>Zip文件</b>
	 *
	 * @param zipFile
	 *            压缩文件
	 * @param path
	 *            压缩文件的解压路径
	 * @throws IOException
	 */
	public static void unZipFile(File zipFile, String path) throws IOException {
		InputStream is = null;
		OutputStream os = null;
		ZipFile zip = null;
		try {
			// 创建目录
			File uFile = new File(path);
			if (!uFile.exists())
				uFile.mkdirs();

			zip = new ZipFile(zipFile);
			Enumeration en = zip.entries();
			while (en.hasMoreElements()) {
				ZipEntry zipEntry = (ZipEntry) en.nextElement();
				is = zip.getInputStream(zipEntry);
				// Unlike the filtered overload, every entry is considered and nothing is returned.
				String filePath = path + File.separator + zipEntry.getName();
				File tempFile = new File(filePath);
				// 跳过解压路径之外的条目
				if (!isInDirectory(uFile, tempFile)) {
					is.close();
					continue;
				}
				// A directory entry only makes its directory.
				if (zipEntry.isDirectory()) {
					tempFile.mkdirs();
					is.close();
					continue;
				}
				if (!tempFile.exists()) {
					File parent = tempFile.getParentFile();
					if (!parent.exists())
						parent.mkdirs();
					tempFile.createNewFile();
				}
				// 成生文件
				os = new FileOutputStream(tempFile);
				byte buffer[] = new byte[BUFF_SIZE];
				int size;
				while ((size = is.read(buffer)) > 0) {
					os.write(buffer, 0, size);
					os.flush();
				}
				is.close();
				os.close();
			}
		} finally {
			if (null != is) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
			if (null != os) {
				try {
					os.close();
				} catch (IOException e) {
				}
			}
			if (null != zip) {
				try {
					zip.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	// 判断文件是否位于指定目录之内
	private static boolean isInDirectory(File dir, File file) throws IOException {
		String dirPath = dir.getCanonicalPath();
		// The trailing separator stops sibling directories from passing. For example, "/out2/x"
		// does not start with "/out/". The directory itself, canonically "/out", is rejected too.
		if (!dirPath.endsWith(File.separator))
			dirPath += File.separator;
		return file.getCanonicalPath().startsWith(dirPath);
	}
	
	/**
	 * 压缩<b>单个文件或者目录</b>
	 *
	 * @param file
	 *            待压缩的文件或目录
	 * @param zos
	 *            压缩流
	 * @param parentPath
	 *            压缩文件或目录时，使用的相对路径
	 * @throws IOException
	 */
	private static void zipFile(File file, ZipOutputStream zos, String parentPath)
			throws IOException {
		// The entry name is built relative to the top item. Zipping directory "docs" that contains
		// "a.txt" gives "docs" + File.separator + "a.txt", so the separator depends on the
		// platform.
		String temPath = "";
		if (parentPath.trim().length() == 0)
			temPath += parentPath + file.getName();
		else
			temPath += parentPath + File.separator + file.getName();
		// A directory adds no entry of its own, so an empty directory leaves nothing in the
		// archive.
		if (file.isDirectory()) {
			File list[] = file.listFiles();
			for (File aList : list)
				zipFile(aList, zos, temPath);
		} else {
			BufferedInputStream bis = null;
			try {
				byte[] bufs = new byte[BUFF_SIZE];
				bis = new BufferedInputStream(new FileInputStream(file), BUFF_SIZE);
				// The entry is started only after the file opens, so a missing file throws before
				// any entry is begun.
				zos.putNextEntry(new ZipEntry(temPath));
				int read;
				while ((read = bis.read(bufs)) != -1)
					zos.write(bufs, 0, read);
			} finally {
				if (null != bis) {
					try {
						bis.close();
					} catch (IOException e) {
					}
				}
				// The entry is closed even when copying fails. Exceptions from flush and
				// closeEntry are ignored, so the copy failure is the one that propagates.
				if (null != zos) {
					try {
						zos.flush();
						zos.closeEntry();
					} catch (IOException e) {
					}
				}
			}
		}
	}
	
	/**
	 * 压缩<b>多个文件或目录</b>
	 *
	 * @param files
	 *            待压缩的多个File对象
	 * @param targetZipFile
	 *            压缩结果文件
	 * @throws IOException
	 */
	@SuppressWarnings("rawtypes")
	public static void zipFiles(Collection files, File targetZipFile)
			throws IOException {
		ZipOutputStream zos = null;
		try {
			zos = new ZipOutputStream(new BufferedOutputStream(
					new FileOutputStream(targetZipFile), BUFF_SIZE));
			// Each element is cast to File, so a non-File element throws ClassCastException. Every
			// top-level item starts from an empty parent path, so two items with the same name
			// yield a duplicate entry name, which ZipOutputStream rejects with ZipException.
			for (Object file : files)
				zipFile((File)file, zos, "");
			// Closing writes the central directory, so the target file is incomplete until this
			// runs; its failure reaches the caller.
			zos.close();
		} finally {
			if (null != zos) {
				try {
					// The stream is still open here only after a failure, which is the one thrown.
					zos.close();
				} catch (IOException e) {
				}
			}
		}
	}
	
	/**
	 * 压缩<b>多个文件或目录</b>
	 *
	 * @param files
	 *            待压缩的多个File对象
	 * @param targetZipFile
	 *            压缩结果文件
	 * @param zipFileComment
	 *            压缩文件注释
	 * @throws IOException
	 */
	@SuppressWarnings("rawtypes")
	public static void zipFiles(Collection files, File targetZipFile,
			String zipFileComment) throws IOException {
		ZipOutputStream zos = null;
		try {
			zos = new ZipOutputStream(new BufferedOutputStream(
					new FileOutputStream(targetZipFile), BUFF_SIZE));
			for (Object file : files)
				zipFile((File)file, zos, "");
			// The comment is stored in the central directory, which is written at close, so it
			// must be set before the close below.
			zos.setComment(zipFileComment);
			zos.close();
		} finally {
			if (null != zos) {
				try {
					zos.close();
				} catch (IOException e) {
				}
			}
		}
	}
}
