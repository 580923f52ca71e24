/*
 * Packs the app's resources with aapt, dumps the resulting resource table and checks that every id
 * in each nested R class appears there under its own type and name.
 */
package com.cynoren.klondikesolitaire;

import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
  @Test
  public void everyIdResolvesInThePackedApp() throws Exception {
    // The test fails unless aapt packaging exits with status 0.
    assertTrue(new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
        "-S", "src/main/res", "-I", "/usr/share/android-framework-res/framework-res.apk",
        "-F", "target/app.ap_").inheritIO().start().waitFor() == 0);
    String table = new String(new ProcessBuilder("aapt", "dump", "resources", "target/app.ap_")
        .start().getInputStream().readAllBytes());
    for (Class<?> type : R.class.getClasses()) {
      for (Field id : type.getFields()) {
        // For example, id 0x7f020001 in class drawable named ace gives "0x7f020001
        // com.cynoren.klondikesolitaire:drawable/ace:". The trailing colon stops a longer name
        // such as ace2 from matching.
        String entry = String.format("0x%08x com.cynoren.klondikesolitaire:%s/%s:",
            id.getInt(null), type.getSimpleName(), id.getName());
        assertTrue(entry, table.contains(entry));
      }
    }
  }
}
