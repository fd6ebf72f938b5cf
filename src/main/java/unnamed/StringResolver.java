/*
 * Contract mapping two strings to one resolved string; the meaning rests with implementers.
 */
package unnamed;

public interface StringResolver {
    String resolve(String str, String str2);
}
