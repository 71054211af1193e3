/*
 * Deletes a file or a whole directory tree, emptying each subdirectory depth-first before removing
 * the directory itself.
 */
package com.selvovia.util;

import android.util.Log;

import java.io.File;

public class CommonUtils {
	
	public static boolean deleteDirectory( File path ) {
	
		if ( path.exists() ) {
			
			File[] files = path.listFiles();
			
			// A null listing, as for a plain file, skips the walk and deletes path directly.
			if ( files == null ) {
			
				return( path.delete() );
			}			
			
			Log.i( "", "files.length - " + files.length );
			
			for(int i = 0; i < files.length; i++) {		
			
				if ( files[ i ].isDirectory() ) {
				
					deleteDirectory( files[ i ] );
				}
				
				else {
				
					files[ i ].delete();
				}
			}
		}

		return( path.delete() );
	}
}
