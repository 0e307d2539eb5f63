/*
 * Runs under Robolectric and checks the generated view binding classes in two ways. The first test
 * loads each compiled class of this package whose name ends in Binding, calls its static
 * inflate(LayoutInflater) and collects whatever the inflation throws. The second test scans the
 * binding sources for the first inflate(R.layout.name, call and compares that name with the one
 * derived from the file name.
 */
package www.youcku.com.youchebutler.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import www.youcku.com.youchebutler.R;

/**
 * Every binding that the build holds inflates its layout and finds each view it binds; a binding
 * that names its layout names the layout of its own name.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {
  /**
   * This path is resolved against the working directory, so the source scan finds the binding
   * sources only when tests run from the module root.
   */
  private static final File SOURCES = new File("src/main/java/www/youcku/com/youchebutler/databinding");

  @Test
  public void everyBindingInflatesItsLayout() throws Exception {
    // The theme wrapper gives inflated layouts the app theme, so views that read theme attributes
    // can be built.
    LayoutInflater inflater = LayoutInflater.from(
        new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));
    Map<String, Integer> rootTypes = new TreeMap<>();
    List<String> failures = new ArrayList<>();
    for (Class<?> binding : compiledBindings()) {
      Method inflate;
      try {
        inflate = binding.getMethod("inflate", LayoutInflater.class);
      } catch (NoSuchMethodException e) {
        // A binding with no one-argument inflate is skipped, not counted as a failure.
        continue;
      }
      try {
        View root = ((ViewBinding) inflate.invoke(null, inflater)).getRoot();
        rootTypes.merge(root.getClass().getSimpleName(), 1, Integer::sum);
      } catch (InvocationTargetException e) {
        // The cause of the InvocationTargetException is what inflate threw. Collecting it lets one
        // assertion report every failing binding instead of stopping at the first.
        failures.add(binding.getSimpleName() + ": " + e.getCause());
      }
    }
    // Comparing with the empty string puts every failure, one per line, into the assertion
    // message.
    assertEquals("", String.join("\n", failures));
    // This keeps the test from passing when no binding was inflated. The counts of root view types
    // serve as the message.
    assertTrue(rootTypes.toString(), !rootTypes.isEmpty());
  }

  @Test
  public void bindingsInflateTheLayoutsOfTheirNames() throws Exception {
    // Only the first match in each source is compared, and sources without such a literal are
    // skipped.
    Pattern literal = Pattern.compile("inflate\\(R\\.layout\\.(\\w+),");
    int checked = 0;
    for (File source : SOURCES.listFiles((dir, name) -> name.endsWith("Binding.java"))) {
      Matcher m = literal.matcher(new String(Files.readAllBytes(source.toPath()), StandardCharsets.UTF_8));
      if (!m.find()) {
        continue;
      }
      String name = layoutName(source.getName().replace("Binding.java", ""));
      assertEquals(source.getName(), name, m.group(1));
      checked++;
    }
    assertTrue(checked > 0);
  }

  /** ActivityPackingCarDetail1 -> activity_packing_car_detail1, as view binding names its classes. */
  private static String layoutName(String className) {
    // An underscore goes between a lower-case letter or digit and the capital after it.
    // ActivityMain becomes Activity_Main, then activity_main after lower-casing.
    return className.replaceAll("(?<=[a-z0-9])(?=[A-Z])", "_").toLowerCase();
  }

  private static List<Class<?>> compiledBindings() throws Exception {
    String pkg = BindingLayoutsTest.class.getPackage().getName();
    List<Class<?>> result = new ArrayList<>();
    // The package may resolve to several class directories; each one is listed. new
    // File(url.toURI()) expects each to be a directory on disk.
    for (URL url : Collections.list(BindingLayoutsTest.class.getClassLoader().getResources(pkg.replace('.', '/')))) {
      for (String file : new File(url.toURI()).list()) {
        if (file.endsWith("Binding.class")) {
          result.add(Class.forName(pkg + "." + file.substring(0, file.length() - ".class".length())));
        }
      }
    }
    return result;
  }
}
