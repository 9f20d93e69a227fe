package valmelix.colidcard;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

public class ColombianIdentityCardTest {
    // fields of fictitious persons, each padded with NULs as the card holds them
    private static String card(String... fields) {
        return String.join("\0\0\0\0", fields) + "\0\0";
    }

    private static final String SHORT_NUMBER_CARD = card("0012345678", "PubDSK_1", "12345",
            "87654321" + "0052123456" + "GOMEZ", "RESTREPO", "ANA", "MARIA",
            "0F19900101050011O+", "\u0001\u00ff+\u0002");

    @Test
    public void builderSkipsShortNumber() {
        ColombianIdentityCard doc = ColombianIdentityCard.Builder(SHORT_NUMBER_CARD);

        assertEquals(52123456, doc.getDocumentNumber());
        assertArrayEquals(new String[] {"GOMEZ", "RESTREPO", "ANA", "MARIA"}, doc.getNames());
        assertEquals("F", doc.getGender());
        assertEquals("19900101", doc.getDateOfBirth());
        assertEquals("O+", doc.getBloodType());
    }

    @Test
    public void builderWithoutShortNumberAndNegativeBloodType() {
        ColombianIdentityCard doc = ColombianIdentityCard.Builder(card("0012345678", "PubDSK_1",
                "98765432" + "1098765432" + "MUÑOZ", "PEREZ", "JUAN", "CARLOS",
                "0M19851231110011AB-", "\u0001\u00ff\u0002"));

        assertEquals(1098765432, doc.getDocumentNumber());
        assertArrayEquals(new String[] {"MUÑOZ", "PEREZ", "JUAN", "CARLOS"}, doc.getNames());
        assertEquals("M", doc.getGender());
        assertEquals("19851231", doc.getDateOfBirth());
        assertEquals("AB-", doc.getBloodType());
    }

    @Test
    public void fullnameJoinsNames() {
        ColombianIdentityCard doc = ColombianIdentityCard.Builder(SHORT_NUMBER_CARD);

        assertEquals("GOMEZ RESTREPO ANA MARIA", doc.getFullname());
        assertEquals("GOMEZ,RESTREPO,ANA,MARIA", doc.getFullname(","));
    }

    @Test
    public void extractsFieldsFromTrailingField() {
        assertEquals("F", ColombianIdentityCard.extractGender("0F19900101050011O+"));
        assertEquals("19900101", ColombianIdentityCard.extractDateOfBirth("0F19900101050011O+"));
        assertEquals("O+", ColombianIdentityCard.extractBloodType("0F19900101050011O+"));
        assertEquals("AB-", ColombianIdentityCard.extractBloodType("0M19851231110011AB-"));
    }
}
