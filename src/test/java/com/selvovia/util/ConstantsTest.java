/*
 * Sets every public boolean of Constants to true and every public int to 4 by reflection, then
 * checks that reset() returns all of them to false and 0.
 */
package com.selvovia.util;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Test;

public class ConstantsTest {

	@Test
	public void resetClearsEveryFlagAndPageIndex() throws Exception {
		// getFields lists only public fields, so private state and fields of other types are not
		// covered; setting with a null target works only because these fields are static.
		Field[] fields = Constants.class.getFields();
		for (Field field : fields) {
			if (field.getType() == boolean.class) {
				field.setBoolean(null, true);
			} else if (field.getType() == int.class) {
				field.setInt(null, 4);
			}
		}

		Constants.reset();
		for (Field field : fields) {
			if (field.getType() == boolean.class || field.getType() == int.class) {
				assertEquals(field.getName(), field.getType() == boolean.class ? (Object) false : (Object) 0, field.get(null));
			}
		}
	}
}
