/*
 * Abstract EmulatorInfo that adds nothing; concrete system descriptions extend it.
 */
package emulator.core;

public abstract class BaseEmulatorInfo implements EmulatorInfo {
}
