/*
 * Abstract Retrofit Converter.Factory base that leaves convert to subclasses; its converter(Type)
 * returns null for every type.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public abstract class ConverterFactory extends Converter.Factory {
	public abstract Converter convert(Type type, Annotation[] annotations, Retrofit client);

	public Converter converter(Type type) {
		return null;
	}
}
