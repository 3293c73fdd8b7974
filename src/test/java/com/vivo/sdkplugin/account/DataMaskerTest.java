/*
 * Checks the masking helper and the two format validators beside it. The masking cases trace the
 * generic branch, which keeps a leading prefix and the last character, drops everything between,
 * and maps null to an empty string.
 */
package com.vivo.sdkplugin.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.vivo.sdkplugin.validation.FormatValidator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataMaskerTest {

    @Test
    public void maskKeepsPrefixAndLastCharacter() {
        // mask text and validator patterns are hidden: the generic branch drops the middle
        assertEquals("13818", DataMasker.mask("13812345678"));
        assertEquals("userm", DataMasker.mask("user@mail.com"));
        // Worked lengths: eleven or thirteen characters keep four leading characters plus the
        // last. Three keep one plus the last, two keep only the first, and one is returned whole.
        assertEquals("ac", DataMasker.mask("abc"));
        assertEquals("a", DataMasker.mask("ab"));
        assertEquals("z", DataMasker.mask("z"));
        assertEquals("", DataMasker.mask(null));
    }

    @Test
    public void validatorsMatchOnlyTheirHiddenPatterns() {
        assertFalse(FormatValidator.isValidFormat("user@mail.com"));
        assertFalse(FormatValidator.isValidFormat(""));
        assertFalse(FormatValidator.isValidInput("13812345678"));
        // isValidInput accepts the empty string but throws on null, so callers must null-check
        // first.
        assertTrue(FormatValidator.isValidInput(""));
        assertThrows(NullPointerException.class, () -> FormatValidator.isValidInput(null));
    }
}
