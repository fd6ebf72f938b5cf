/*
 * Represents one CSS declaration: a lowercased property name, its expression, an !important flag
 * and an optional source location. The setters check and store values and return this for
 * chaining. equals and hashCode use the property, expression and flag, while the source location
 * appears only in toString. getAsCSSString writes the declaration back as CSS text.
 */
package unnamed;

import java.util.Locale;

public class CssDeclaration
  implements ICSSWriteable
{
  public String m_sProperty;
  public CSSExpression m_aExpression;
  public boolean m_bImportant;
  public SourceLocation m_aSourceLocation;
  
  public CssDeclaration(String property, CSSExpression expression, boolean important) {
    setProperty(property);
    setExpression(expression);
    setImportant(important);
  }
  
  public CssDeclaration setProperty(String property) {
    Checks.notNull(property, "Property");
    // Locale.US keeps lowercasing independent of the device locale, so WIDTH always becomes width.
    this.m_sProperty = property.toLowerCase(Locale.US);
    return this;
  }
  
  public String getProperty() {
    return this.m_sProperty;
  }
  
  @Override
  public boolean equals(Object other) {
    if (other == this)
      return true; 
    // Only the exact class matches, so a subclass instance never equals a CssDeclaration.
    if (other == null || !CssDeclaration.class.equals(other.getClass()))
      return false; 
    CssDeclaration declaration = (CssDeclaration)other;
    return (this.m_sProperty.equals(declaration.m_sProperty) && this.m_aExpression.equals(declaration.m_aExpression) && this.m_bImportant == declaration.m_bImportant);
  }
  
  @Override
  public String getAsCSSString(CSSWriterSettings settings, int indentLevel) {
    // No space follows the colon: property Color with expression red and the flag set gives
    // color:red !important.
    return this.m_sProperty + ':' + this.m_aExpression.getAsCSSString(settings, indentLevel) + (this.m_bImportant ? " !important" : "");
  }
  
  @Override
  public int hashCode() {
    // Hashes the same three fields equals compares, so equal declarations hash alike.
    HashBuilder builder = new HashBuilder(this);
    builder.append(this.m_sProperty);
    builder.append(this.m_aExpression);
    builder.append(this.m_bImportant);
    return builder.getHashCode();
  }
  
  @Override
  public String toString() {
    ToStringBuilder builder = new ToStringBuilder(this);
    builder.append("property", this.m_sProperty);
    builder.append("expression", this.m_aExpression);
    builder.appendBoolean("important", this.m_bImportant);
    builder.appendIfNotNull("sourceLocation", this.m_aSourceLocation);
    return builder.toString();
  }
  
  public CSSExpression getExpression() {
    return this.m_aExpression;
  }
  
  public CssDeclaration setExpression(CSSExpression expression) {
    Checks.notNull(expression, "Expression");
    this.m_aExpression = expression;
    return this;
  }
  
  public CssDeclaration setImportant(boolean important) {
    this.m_bImportant = important;
    return this;
  }
  
  /**
   * The location affects neither equals nor hashCode.
   */
  public void setSourceLocation(SourceLocation sourceLocation) {
    this.m_aSourceLocation = sourceLocation;
  }
}
