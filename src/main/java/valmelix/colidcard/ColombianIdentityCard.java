/*
 * Builds a card record from the raw PDF417 text by a fixed pipeline. cutAndClean keeps the text up
 * to the first sign and turns runs of spaces and other characters into ';' separators. The text is
 * split on ';', and compact drops the leading fields. The last field gives gender, birth date and
 * blood type. The first field gives the surname and the document number, and the fields in between
 * become the other names.
 */
package valmelix.colidcard;

import java.util.StringJoiner;

/**
 * Parses the PDF417 data of a Colombian identity card.
 */
public class ColombianIdentityCard {
    //Cedula de Ciudadania
    private int documentNumber = 0;
    //Grupo sanguineo
    private String bloodType = "";
    //fecha de nacimiento, 8 caracteres
    private String dateOfBirth = "";
    //genero
    private String gender= "";
    /**
     * primer apellido y nombres
     */
    private String[] names;

    private String firstFamilyName = "";

    public ColombianIdentityCard()
    {
        this.names = new String[0];
    }

    /**
     * Cuts at the first '+', or at the first '-' only if there is no '+', and keeps that sign. If
     * neither sign is found the result is empty. Length is printed to standard output before
     * cleaning.
     */
    private static String cutAndClean(String aPDF417Data){
        String data = "";
        int index = aPDF417Data.indexOf('+');
        
        if (index == -1) {
            index = aPDF417Data.indexOf('-');
        }
        
        if (index > -1) {
            data = aPDF417Data.substring(0, index +1);
        }
        
        System.out.println("Length: " + data.length());
        // Two or more whitespace characters, and any run outside the allowed class, each become a
        // single ';'.
        data = data.replaceAll("[\\s]{2,}+", ";");
        
        data = data.replaceAll("[^a-zñA-ZÑ0-9+-_\\s]+", ";");            
                
        return data;
    }
    
    /**
     * Skips two leading fields, or three when field 1 ends with "PubDSK_1" and field 2 is shorter
     * than 7 characters. For example, a 5-character field 2 after that marker moves the start to
     * index 3. Needs at least two fields, since parts[1] is always read.
     */
    private static String[] compact(String[] parts)
    {
        int initIndex = 2;
        
        if (parts[1].endsWith("PubDSK_1")) {
            if (parts[2].length() < 7) { 
                initIndex = 3;
            }
        }
        String[] newParts = new String[parts.length - initIndex];
        for (int k = 0; k < newParts.length; k++) {
            newParts[k] = parts[k + initIndex];
        }
        return newParts;
    }

    /**
     * Extracts the gender from the given text.
    */
    public static String extractGender(String text){
        //un cero inicial precede al caracter del genero
        if(text.charAt(0) == '0') 
        {
            return text.substring(1, 2); 
        }
        
        // Without the leading zero, two characters are returned, not one.
        return text.substring(0, 2);  
    }

    /**
     * Takes the 8 characters at indexes 2 to 9, so the text must be at least 10 long.
     */
    public static String extractDateOfBirth(String text){
        return text.substring(2, 10);
    }

    public static String extractBloodType(String text){
        //normalmente 3 caracteres son el tipo de sangre de la persona 
        int size = 3;
        
        // An 18-character field yields the last 2 characters; any other length yields the last 3.
        if (text.length() == 18) {
            size = 2;
        }
        
        return text.substring(text.length() - size);
    }
    
    /**
     * Keeps only uppercase A-Z and Ñ, so the digits of the document number in the same field are
     * dropped.
     */
    private static String extractFirstSurname(String text){
        return text.replaceAll("[^A-ZÑ]+", "");
    }
    
    /**
     * Uses the last 10 digits. Fewer digits throw StringIndexOutOfBoundsException, and a value
     * above Integer.MAX_VALUE throws NumberFormatException.
     */
    private static int extractDocumentNumber(String text){
        text = text.replaceAll("[^0-9]+", "");
        
        return Integer.parseInt(text.substring(text.length()-10));
    }
    
    public static ColombianIdentityCard Builder(String aPDF417Data)
    {
        ColombianIdentityCard doc = new ColombianIdentityCard();
        String data = cutAndClean(aPDF417Data);
        String[] parts = compact(data.split(";"));
        
        String part = parts[parts.length-1];
            
        doc.setGender(extractGender(part));
        doc.setDateOfBirth(extractDateOfBirth(part));
        doc.setBloodType(extractBloodType(part));
        
        part = parts[0];
        
        doc.firstFamilyName = extractFirstSurname(part);
        
        // One slot fewer than parts, because the last field holds the gender and date data, not a
        // name. The surname takes slot 0, so at least two fields are needed.
        doc.setNames(new String[parts.length-1]);
        doc.names[0] = doc.firstFamilyName;
        
        for (int k = 1; k < parts.length - 1; k++) {
            doc.getNames()[k] = parts[k];
        }
        
        doc.setDocumentNumber(extractDocumentNumber(part));
        
        return doc;
    }
        
    public String getFullname(String separator)
    {
        // An empty names array yields an empty string.
        StringJoiner sj = new StringJoiner(separator);
        
        for (String name:getNames()){     
            sj.add(name);
        } 
        
        return sj.toString();
    }
    
    public String getFullname(){       
        return getFullname(" ");
    }

    
    public int getDocumentNumber() {
        return documentNumber;
    }

    public void setDocumentNumber(int documentNumber) {
        this.documentNumber = documentNumber;
    }

    public String getBloodType() {
        return bloodType;
    }

    public void setBloodType(String bloodType) {
        this.bloodType = bloodType;
    }

    public String getDateOfBirth() {
        return dateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        this.dateOfBirth = dateOfBirth;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

   

    public String[] getNames() {
        return names;
    }

    public void setNames(String[] names) {
        this.names = names;
    }
}
