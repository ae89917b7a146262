/*
 * Contract for turning one ConverterInput into a ConverterOutput.
 */
package unnamed;

public interface Converter {
    ConverterOutput convert(ConverterInput input);
}
