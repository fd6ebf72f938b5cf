/*
 * Immutable holder for an access token, its lifetime in milliseconds, the client time it was
 * issued and a refresh token. equals and hashCode use all four fields, and toString hides both
 * token strings.
 */
package unnamed;

public final class InternalAccessToken {
  public final String accessToken;
  
  public final long expiresInMillis;
  
  public final long issuedClientTimeMillis;
  
  public final String refreshToken;
  
  public InternalAccessToken(String accessToken, long expiresInMillis, long issuedClientTimeMillis, String refreshToken) {
    this.accessToken = accessToken;
    this.expiresInMillis = expiresInMillis;
    this.issuedClientTimeMillis = issuedClientTimeMillis;
    this.refreshToken = refreshToken;
  }
  
  @Override
  public final boolean equals(Object other) {
    if (this == other)
      return true; 
    if (other != null && InternalAccessToken.class == other.getClass()) {
      InternalAccessToken token = (InternalAccessToken)other;
      // The time fields are compared before the token strings. Both tokens are dereferenced, so
      // equals needs them non-null.
      if (this.expiresInMillis != token.expiresInMillis)
        return false; 
      if (this.issuedClientTimeMillis != token.issuedClientTimeMillis)
        return false; 
      if (!this.accessToken.equals(token.accessToken))
        return false; 
      return this.refreshToken.equals(token.refreshToken);
    } 
    return false;
  }
  
  @Override
  public final int hashCode() {
    int accessHash = this.accessToken.hashCode();
    long value = this.expiresInMillis;
    // Folds the long into an int the same way Long.hashCode does, combining its high and low 32
    // bits.
    int expiresHash = (int)(value ^ value >>> 32L);
    value = this.issuedClientTimeMillis;
    // Chains the four field hashes with the multiplier 31, in the order access token, expiry,
    // issue time, refresh token.
    return ((accessHash * 31 + expiresHash) * 31 + (int)(value ^ value >>> 32L)) * 31 + this.refreshToken.hashCode();
  }
  
  /**
   * The access and refresh tokens are masked with hashes so they never reach logs.
   */
  @Override
  public final String toString() {
    // Only the two time values are printed; each token is shown as the fixed text #####.
    long expires = this.expiresInMillis;
    long issued = this.issuedClientTimeMillis;
    StringBuilder stringBuilder = new StringBuilder();
    stringBuilder.append("InternalAccessToken{accessToken='#####', expiresInMillis=");
    stringBuilder.append(expires);
    stringBuilder.append(", issuedClientTimeMillis=");
    stringBuilder.append(issued);
    stringBuilder.append(", refreshToken='");
    stringBuilder.append("#####");
    stringBuilder.append('\'');
    stringBuilder.append('}');
    return stringBuilder.toString();
  }
}
