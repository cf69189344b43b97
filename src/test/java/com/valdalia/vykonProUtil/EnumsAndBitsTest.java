/*
 * Checks that the module's enums resolve the same constant by ordinal and by tag and register
 * under module-qualified type names. It also checks that BActionSlotBits combines, reads, encodes
 * and decodes its flag bits.
 */
package com.valdalia.vykonProUtil;

import static org.junit.jupiter.api.Assertions.*;

import com.valdalia.vykonProUtil.enums.BAssignmentModeEnum;
import com.valdalia.vykonProUtil.enums.BBooleanCommandEnum;
import com.valdalia.vykonProUtil.enums.BCommandEnum;
import com.valdalia.vykonProUtil.enums.BPointTypeEnum;
import com.valdalia.vykonProUtil.util.BActionSlotBits;

import javax.baja.sys.InvalidEnumException;
import javax.baja.sys.Sys;

import org.junit.jupiter.api.Test;

/** The enums and BActionSlotBits. */
class EnumsAndBitsTest
{
  @Test
  void enumsMakeByOrdinalAndTag()
  {
    assertSame(BAssignmentModeEnum.useBoth, BAssignmentModeEnum.make(2));
    assertSame(BAssignmentModeEnum.useComponentType, BAssignmentModeEnum.make("useComponentType"));
    assertSame(BBooleanCommandEnum.cancelMinTimer, BBooleanCommandEnum.make(7));
    assertSame(BBooleanCommandEnum.auto, BBooleanCommandEnum.make("auto"));
    // Making by tag and then reading the ordinal checks that the tag and the ordinal agree. The
    // boolean command "auto" is 5 while the plain command "auto" is 3, so the two enums number
    // their commands differently.
    assertEquals(5, BBooleanCommandEnum.make("auto").getOrdinal());
    assertSame(BCommandEnum.set, BCommandEnum.make(4));
    assertEquals(3, BCommandEnum.make("auto").getOrdinal());
    assertSame(BPointTypeEnum.stringWritable, BPointTypeEnum.make(3));
    assertEquals("numericWritable", BPointTypeEnum.make(2).getTag());
    assertEquals("vykonProUtil:PointTypeEnum", BPointTypeEnum.TYPE.toString());
    assertSame(BCommandEnum.TYPE, Sys.getType("vykonProUtil:CommandEnum"));
  }

  @Test
  void enumRefusesBadTag()
  {
    // An unknown tag throws instead of returning some default constant.
    assertThrows(InvalidEnumException.class, () -> BCommandEnum.make("fly"));
  }

  @Test
  void actionSlotBitsTagsAndEncoding() throws Exception
  {
    BActionSlotBits bits = BActionSlotBits.make(BActionSlotBits.ACTIVE | BActionSlotBits.SET);
    // ACTIVE | SET gives 272, which is 0x110, the same value ViewsTest reads back from the flags
    // tool.
    assertEquals(272, bits.getBits());
    assertTrue(bits.getBit("set"));
    assertFalse(bits.getBit(BActionSlotBits.AUTO));
    assertEquals("emergencyOverride", bits.getTag(8));
    assertEquals(9, bits.getOrdinals().length);
    // The text form is hexadecimal: 272 is written as "110", and decoding "110" gives back equal
    // bits.
    assertEquals("110", bits.encodeToString());
    assertEquals(bits, bits.decodeFromString("110"));
    // The ordinals are ORed together, so the repeated 4 counts once: 4 | 128 = 132, not 136.
    assertEquals(BActionSlotBits.make(132), BActionSlotBits.DEFAULT.getInstance(new int[] {4, 128, 4}));
    assertTrue(((BActionSlotBits)BActionSlotBits.DEFAULT.getInstance(new int[0])).isEmpty());
    // "zz" is not valid encoded text, so decoding throws IOException.
    assertThrows(java.io.IOException.class, () -> bits.decodeFromString("zz"));
  }
}
