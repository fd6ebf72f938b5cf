// Stand-in for ZBar's Symbol (me.dm7.barcodescanner:zbar, whose native decoder the JVM can't load): one decoded code.
package net.sourceforge.zbar;

public class Symbol {
    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
