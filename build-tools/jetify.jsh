// Rewrites vlayout's support-library references to AndroidX (run by jshell in generate-sources).
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.*;
var config = ConfigParser.INSTANCE.loadDefaultConfig();
var processor = Processor.Companion.createProcessor3(config, false, false, false, false, false, null);
processor.transform2(java.util.Set.of(new FileMapping(new java.io.File("target/aars/vlayout.aar"), new java.io.File("target/aars/vlayout-androidx.aar"))), true, false);
/exit
