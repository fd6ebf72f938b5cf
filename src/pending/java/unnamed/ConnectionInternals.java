/*
 * Abstract bridge to internal HTTP connection operations. These cover header line parsing,
 * applying TLS connection specs, pool lookup and release, route tracking and exception sanitizing.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;

import javax.net.ssl.SSLSocket;

public abstract class ConnectionInternals {
  /**
   * Callers reach the operations through this static field, which stays null until some code
   * assigns an implementation.
   */
  public static ConnectionInternals instance;
  
  public abstract void addLine(HeadersSource.HeadersBuilderSource builder, String line);
  
  public abstract void addLine(HeadersSource.HeadersBuilderSource builder, String name, String value);
  
  public abstract void applyConnectionSpec(ConnectionSpec connectionSpec, SSLSocket socket, boolean flag);
  
  public abstract int code(HttpResponse.Builder responseBuilder);
  
  public abstract boolean connectionBecameIdle(ConnectionPool pool, Connection connection);
  
  public abstract boolean equalsNonHost(Address first, Address second);
  
  public abstract Connection get(ConnectionPool pool, Address address, StreamAllocation streamAllocation, Route route);
  
  public abstract Socket getSocket(ConnectionPool pool, Address address, StreamAllocation streamAllocation);
  
  public abstract void put(ConnectionPool pool, Connection connection);
  
  public abstract RouteDatabase routeDatabase(ConnectionPool pool);
  
  public abstract IOException sanitize(ConnectionSource source, IOException exception);
}
