/*
 * Swaps in a class-loader configuration that copies every setting of Robolectric's own, by
 * reflection on its private fields. It adds one rule: classes under javax.microedition.lcdui are
 * loaded by the sandbox loader. That way the lcdui stubs and the Android classes they draw with
 * come from the same loader.
 */
package com.fenvinix.legenddimond.cn;

import java.lang.reflect.Field;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric, with the J2ME layer in stubs/ loaded inside its sandbox. Robolectric leaves every
 * javax.* class to the JVM, where javax.microedition.lcdui would see the unsandboxed Android classes.
 */
public class GameRunner extends RobolectricTestRunner {

	public GameRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		try {
			return new J2meConfiguration(super.createClassLoaderConfig(method));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	static class J2meConfiguration extends InstrumentationConfiguration {

		J2meConfiguration(InstrumentationConfiguration base) throws ReflectiveOperationException {
			// The fields are read by name and passed in the order the superclass constructor takes
			// them. If a field is missing on the class path, the lookup throws and surfaces as the
			// IllegalStateException above.
			super(field(base, "classNameTranslations"), field(base, "interceptedMethods"),
					field(base, "instrumentedPackages"), field(base, "instrumentedClasses"),
					field(base, "classesToNotAcquire"), field(base, "packagesToNotAcquire"),
					field(base, "classesToNotInstrument"), field(base, "packagesToNotInstrument"),
					field(base, "classesToNotInstrumentRegex"));
		}

		@SuppressWarnings("unchecked")
		private static <T> T field(InstrumentationConfiguration base, String name) throws ReflectiveOperationException {
			Field field = InstrumentationConfiguration.class.getDeclaredField(name);
			field.setAccessible(true);
			return (T) field.get(base);
		}

		@Override
		public boolean shouldAcquire(String name) {
			// Only lcdui is added; other javax packages keep Robolectric's default handling.
			return name.startsWith("javax.microedition.lcdui.") || super.shouldAcquire(name);
		}
	}
}
