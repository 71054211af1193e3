/*
 * Checks that CommonUtils.deleteDirectory removes a folder holding nested folders and files and
 * returns true, and that it returns false once the folder is gone.
 */
package com.selvovia.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CommonUtilsTest {

	@Test
	public void deletesAFolderWithNestedFoldersAndFiles() throws Exception {
		File folder = Files.createTempDirectory("FMP-tmp").toFile();
		File nested = new File(folder, "avatars/old");
		// mkdirs makes both levels, so the deletion has to clear a non-empty subfolder inside
		// another.
		assertTrue(nested.mkdirs());
		assertTrue(new File(folder, "1.png").createNewFile());
		assertTrue(new File(nested, "2.png").createNewFile());

		assertTrue(CommonUtils.deleteDirectory(folder));
		assertFalse(folder.exists());
		assertFalse(CommonUtils.deleteDirectory(folder));
	}
}
