/*
 * Checks HandleRegister against RegisterBeans built by register(). formatRegister turns a
 * register's hex originalValue into its shown value according to type, size and scale, and
 * valueStrToRegisterArray splits one hex reply across several registers. Going the other way,
 * isCorrectValue and formatValueByRegister check and encode a value to be written. Each case gives
 * its input and the result it must produce.
 */
package com.dordatia.operator.smart_link.data.handle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.dordatia.operator.bean.protocol.RegisterBean;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import org.junit.Test;

/** Register values as the protocol describes them: type, size in bytes, scale (offset) and unit. */
public class HandleRegisterTest {

    /**
     * Size is in bytes, so each register takes twice as many hex characters of a reply. In the
     * cases below, a null offset leaves the value unscaled.
     */
    private static RegisterBean register(String type, int startAddr, int size, Double offset, String units) {
        RegisterBean register = new RegisterBean();
        register.setType(type);
        register.setStartAddr(startAddr);
        register.setSize(size);
        register.setOffset(offset);
        register.setUnits(units);
        return register;
    }

    @Test
    public void decodesSignedScaledAndTextRegisters() {
        HandleRegister handle = new HandleRegister();

        RegisterBean temperature = register("2", 0x1000, 2, 0.1, "C");
        // 0xFF9C read as a signed 16-bit value is -100; times the 0.1 scale it gives -10.0.
        temperature.setOriginalValue("FF9C");
        handle.formatRegister(temperature);
        assertEquals("-10.0", temperature.getValue());

        RegisterBean energy = register("2", 0x1001, 4, null, "kWh");
        // Four bytes, 0xFFFFFFFE, are -2 when signed; with no scale the value stays a whole
        // number.
        energy.setOriginalValue("FFFFFFFE");
        handle.formatRegister(energy);
        assertEquals("-2", energy.getValue());

        RegisterBean power = register("1", 0x1003, 2, 1.0, "W");
        // 0x09C4 is 2500 W; the expected 2.5 and kW show the value is moved up to the larger unit.
        power.setOriginalValue("09C4");
        handle.formatRegister(power);
        assertEquals("2.5", power.getValue());
        assertEquals("kW", power.getFormattedUnit());

        RegisterBean serial = register("7", 0x1004, 4, null, "");
        // The bytes 41 42 43 are ABC; the trailing zero byte is dropped from the text.
        serial.setOriginalValue("41424300");
        handle.formatRegister(serial);
        assertEquals("ABC", serial.getValue());
    }

    @Test
    public void splitsTheReplyOfAGroupReadOverItsRegisters() {
        RegisterBean first = register("1", 0x2000, 2, null, "");
        RegisterBean second = register("2", 0x2001, 4, null, "");
        // The reply is taken in list order: the first register's size 2 takes 0064, which is 100
        // under type 1, and the second's size 4 takes FFFFFFFE, which is -2 under type 2.
        List<RegisterBean> registers = new HandleRegister().valueStrToRegisterArray("0064FFFFFFFE", Arrays.asList(first, second));
        assertEquals(2, registers.size());
        assertEquals("100", first.getValue());
        assertEquals("-2", second.getValue());
    }

    /** A value is taken only as a whole multiple of the register's scale that fits its size. */
    @Test
    public void aValueOffTheScaleOrTooWideForTheRegisterIsRefused() throws Exception {
        HandleRegister handle = new HandleRegister();
        RegisterBean.Range range = new RegisterBean.Range();
        range.setMinValue(0);
        range.setMaxValue(1000);
        RegisterBean tens = register("1", 0x3000, 2, 10.0, "W");
        tens.setValueRange(Collections.singletonList(range));
        // With a scale of 10, 20 is two steps and accepted, while 25 is two and a half and
        // refused. With 0.1, 2.5 is 25 steps, and 2.55 falls between two steps.
        assertTrue(handle.isCorrectValue("20", tens));
        assertFalse(handle.isCorrectValue("25", tens));
        RegisterBean tenths = register("1", 0x3001, 2, 0.1, "V");
        tenths.setValueRange(Collections.singletonList(range));
        assertTrue(handle.isCorrectValue("2.5", tenths));
        assertFalse(handle.isCorrectValue("2.55", tenths));

        RegisterBean power = register("1", 0x3002, 2, 1.0, "W");
        // A 2-byte register holds at most 0xFFFF, so 65535 is encoded as FFFF and 70000 throws.
        assertEquals("FFFF", handle.formatValueByRegister(power, "65535"));
        assertThrows(IllegalArgumentException.class, () -> handle.formatValueByRegister(power, "70000"));
    }

    /** A time is written with Western digits even where the phone's language writes others. */
    @Test
    public void aTimeIsWrittenWithWesternDigitsInAnyLocale() throws Exception {
        Locale before = Locale.getDefault();
        // The default locale is switched to one whose language writes other digits, and put back
        // in finally so later tests see the original.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"));
        try {
            // The six fields give 14 digits, packed without spaces. The 8-byte register takes 16
            // hex characters, so 00 fills its last byte.
            assertEquals("2024031020451200", new HandleRegister().formatValueByRegister(register("4", 0x4000, 8, null, ""), "2024 03 10 20 45 12"));
        } finally {
            Locale.setDefault(before);
        }
    }
}
