package eu.jaldato.vprotect.engine.conversion.converter.usecase;

/** Turns a VM's restored disks into disks the target platform imports. */
public interface ConversionUseCase {

    ConversionResult convert(ConversionCommand command);
}
