/*
 * Removes Android resources that a report file named "result" lists as unused, working on the res
 * folder under app/main relative to the working directory. cleanResources runs the drawable and
 * layout pass first, then the string and dimen pass, then prints the hidden entries of the res
 * folder. The first pass deletes matching files across the drawable density folders and the layout
 * folder. The second pass rewrites values XML files without the lines that name the resource. Both
 * passes read the report line by line and take the resource name from the quoted R reference.
 */
package cn.bravonix.client.utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class Clean {
	
	static class DeleteUnUseDrawableAndLayout {
		/**
		 * Handles report lines that contain "resource" and an R.layout or R.drawable reference;
		 * other lines are skipped. The reader is closed in finally even when parsing or a deletion
		 * throws.
		 */
		public static void deleteUnusedDrawablesAndLayouts(String targetPath,
				String resultPath) throws IOException {
			BufferedReader bufferedReader = new BufferedReader(new FileReader(
					resultPath));
			try {
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				if (line.contains("resource")
						&& (line.contains("R.layout") || line
								.contains("R.drawable"))) {
					// The reference must sit between the first pair of single quotes. A line
					// holding 'R.drawable.ic_back' splits so that index 1 is R.drawable.ic_back,
					// and splitting that on dots puts ic_back at index 2. A line without a quote,
					// or without three dot-separated parts, throws ArrayIndexOutOfBoundsException.
					String[] strings = line.split("'");
					String resource = strings[1];

					String[] strings3 = resource.split("\\.");
					String resourceName = strings3[2];

					if (resource.contains("R.drawable")) {
						List<String> ltype = new ArrayList<>();
						// Four folders times four suffixes gives 16 candidate paths per drawable.
						// Each path is deleted only if it exists as a regular file.
						ltype.add("drawable" + File.separator);
						ltype.add("drawable-hdpi" + File.separator);
						ltype.add("drawable-xhdpi" + File.separator);
						ltype.add("drawable-xxhdpi" + File.separator);

						List<String> lsuffix = new ArrayList<>();
						lsuffix.add(".xml");
						lsuffix.add(".png");
						lsuffix.add(".9.png");
						lsuffix.add(".jpg");

						for (String optype : ltype) {
							for (String opsuffix : lsuffix) {
								String filePath = targetPath + optype
										+ resourceName + opsuffix;
								deleteFileIfExists(filePath);
							}
						}

					} else if (resource.contains("R.layout")) {
						String layoutPath = targetPath + "layout"
								+ File.separator + resourceName + ".xml";
						deleteFileIfExists(layoutPath);
					}

				}
			}
			} finally {
				bufferedReader.close();
			}
		}

		/**
		 * Returns true whenever a regular file existed at the path; the delete message is printed
		 * only when File.delete reports success.
		 */
		private static boolean deleteFileIfExists(String filePath) {
			boolean isSuccess = false;
			File file = new File(filePath);
			if (file.isFile() && file.exists()) {
				boolean delete = file.delete();
				if (delete) {
					System.out.println("delete=  " + filePath);
				}

				isSuccess = true;
			}
			return isSuccess;
		}
	}

	
	static class DeleteUnUseString {
		public static void deleteUnusedStrings(String targetPath,
				String resultPath) throws IOException {
			BufferedReader bufferedReader = new BufferedReader(new FileReader(
					resultPath));
			try {
			String line;
			while ((line = bufferedReader.readLine()) != null) {
				if (line.contains("resource")
						&& (line.contains("R.string") || line
								.contains("R.dimen"))) {
					String[] strings = line.split("'");
					String resource = strings[1];

					String[] strings3 = resource.split("\\.");
					String resourceName = strings3[2];

					if (resource.contains("R.string")) {
						String stringXmlPath = targetPath + "values"
								+ File.separator + "strings.xml";
						removeStringEntry(stringXmlPath, resourceName);
					} else if (resource.contains("R.dimen")) {
						String dimenXmlPath = targetPath + "values"
								+ File.separator + "dimens.xml";
						removeStringEntry(dimenXmlPath, resourceName);
					} else if (resource.contains("R.color")) {
						String colorXmlPath = targetPath + "values"
								+ File.separator + "color.xml";
						removeStringEntry(colorXmlPath, resourceName);
					}
				}
			}

			} finally {
				bufferedReader.close();
			}

		}

		/**
		 * Reads the whole XML file into memory and drops every line whose first double-quoted
		 * value equals key after trimming. The remaining lines are then written back over the same
		 * file with \r\n line endings.
		 */
		private static void removeStringEntry(String xmlPath, String key)
				throws IOException {
			BufferedReader bufferedReader = new BufferedReader(new FileReader(
					xmlPath));
			String line;
			StringBuilder tempSb = new StringBuilder();
			while ((line = bufferedReader.readLine()) != null) {
				boolean isDelete = false;
				// Example: <string name="app_name">X</string> splits on quotes into three parts,
				// so region is app_name. Lines with fewer than two quotes are always kept.
				String[] strings = line.split("\"");
				if (strings.length > 2) {
					String region = strings[1];
					if (region.trim().equals(key.trim())) {
						isDelete = true;
						System.out.println("delete=  " + region);
					}
				}

				if (!isDelete)
					tempSb.append(line).append("\r\n");
			}
			bufferedReader.close();

			// FileWriter truncates the file before writing, so the content must be fully collected
			// first; that is why the buffer is built and the reader closed before this point.
			BufferedWriter bos = new BufferedWriter(new FileWriter(xmlPath));
			bos.write(tempSb.toString());
			bos.close();
		}
	}

	public static void cleanResources(String[] args) {
		// Paths are relative to the process working directory, and the report is read from a file
		// named "result" in that directory.
		String targetPath = "app" + File.separator + "main" + File.separator + "res"
				+ File.separator;
		
		try {
			System.out.println("--------delete unuse resource-------");
			DeleteUnUseDrawableAndLayout.deleteUnusedDrawablesAndLayouts(
					targetPath, "result");

			System.out.println("--------delete unuse string-------");
			DeleteUnUseString
					.deleteUnusedStrings(targetPath, "result");


			// listFiles returns null when the folder is missing. The resulting exception is caught
			// below, along with any I/O failure, and printed.
			File file = new File("app" + File.separator + "main" + File.separator + "res");
			
			for(File item:file.listFiles()) {
				if(item.isHidden()) {
					System.out.println("file name=" + item.getName());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
