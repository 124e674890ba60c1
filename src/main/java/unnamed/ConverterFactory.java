package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

public abstract class ConverterFactory {
	public abstract ValueConverter convert(Type type, Annotation[] annotations, ServiceClient client);

	/**
	 * The default returns null, so no converter is offered unless a subclass overrides this.
	 */
	public ValueConverter converter(Type type) {
		return null;
	}
}
