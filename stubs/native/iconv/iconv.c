/* Stand-in for ZBar's native libiconv (me.dm7.barcodescanner:zbar; its Android builds can't load on the JVM), which
 * ScannerFragment loads before the decoder: the text conversions ZBar's decoder asks of it, ISO-8859-1 or UTF-8 to
 * UTF-8. The decoding itself is the ZBar stand-in's (stubs/net/sourceforge/zbar, on ZXing). */
#include <errno.h>
#include <stdlib.h>
#include <string.h>
#include <strings.h>

typedef void *iconv_t;

static int latin1(const char *name) {
    return !strcasecmp(name, "ISO-8859-1") || !strcasecmp(name, "ISO8859-1") || !strcasecmp(name, "LATIN1");
}

iconv_t iconv_open(const char *tocode, const char *fromcode) {
    if (strcasecmp(tocode, "UTF-8") || (strcasecmp(fromcode, "UTF-8") && !latin1(fromcode))) {
        errno = EINVAL;
        return (iconv_t) -1;
    }
    int *cd = malloc(sizeof(int));
    *cd = latin1(fromcode);
    return cd;
}

size_t iconv(iconv_t cd, char **inbuf, size_t *inbytesleft, char **outbuf, size_t *outbytesleft) {
    if (inbuf == NULL || *inbuf == NULL) return 0;
    while (*inbytesleft > 0) {
        unsigned char c = (unsigned char) **inbuf;
        size_t need = (*(int *) cd && c >= 0x80) ? 2 : 1;
        if (*outbytesleft < need) {
            errno = E2BIG;
            return (size_t) -1;
        }
        if (need == 2) {
            *(*outbuf)++ = (char) (0xc0 | (c >> 6));
            *(*outbuf)++ = (char) (0x80 | (c & 0x3f));
        } else {
            *(*outbuf)++ = (char) c;
        }
        *outbytesleft -= need;
        (*inbuf)++;
        (*inbytesleft)--;
    }
    return 0;
}

int iconv_close(iconv_t cd) {
    free(cd);
    return 0;
}
