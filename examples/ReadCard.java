/*
 * Reads all of standard input as text, builds a card from it and prints five of its fields, one
 * per line.
 */
import java.nio.charset.StandardCharsets;

import valmelix.colidcard.ColombianIdentityCard;

/**
 * Reads a card's PDF417 text from standard input and prints its fields.
 */
public class ReadCard {
    public static void main(String[] args) throws Exception {
        // ISO-8859-1 maps each byte to exactly one char, so NUL padding and high bytes reach the
        // builder unchanged.
        String text = new String(System.in.readAllBytes(), StandardCharsets.ISO_8859_1);
        ColombianIdentityCard card = ColombianIdentityCard.Builder(text);

        System.out.println(card.getDocumentNumber());
        System.out.println(card.getFullname());
        System.out.println(card.getGender());
        System.out.println(card.getDateOfBirth());
        System.out.println(card.getBloodType());
    }
}
