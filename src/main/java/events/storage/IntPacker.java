package events.storage;

public abstract class IntPacker {
  // keeps the low 24 bits of len and puts b into the top byte
  public static int packIntWithByte(int len, int b) {
    // Example: len 0x01000005 with b 2 gives 0x02000005.
    return len & 0x00ffffff | b << 24;
  }
}
