// Stand-in for PersistentCookieJar's com.franmontiel.persistentcookiejar.cache.SetCookieCache: an in-memory cookie set.
package com.franmontiel.persistentcookiejar.cache;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import okhttp3.Cookie;

public class SetCookieCache implements CookieCache {
    private final Set<IdentifiableCookie> cookies = new HashSet<>();

    @Override
    public synchronized void addAll(Collection<Cookie> newCookies) {
        for (Cookie cookie : newCookies) {
            IdentifiableCookie c = new IdentifiableCookie(cookie);
            cookies.remove(c);
            cookies.add(c);
        }
    }

    @Override
    public synchronized void clear() {
        cookies.clear();
    }

    /** Iterates a snapshot; remove() takes the cookie out of the cache. */
    @Override
    public synchronized Iterator<Cookie> iterator() {
        // The library's SetCookieCache iterates its live set instead of a copy, so there a change
        // to the cache during iteration makes the HashSet iterator throw
        // ConcurrentModificationException.
        final Iterator<IdentifiableCookie> it = new HashSet<>(cookies).iterator();
        return new Iterator<Cookie>() {
            private IdentifiableCookie current;

            @Override
            public boolean hasNext() {
                return it.hasNext();
            }

            @Override
            public Cookie next() {
                current = it.next();
                return current.cookie;
            }

            @Override
            public void remove() {
                synchronized (SetCookieCache.this) {
                    cookies.remove(current);
                }
            }
        };
    }

    /** Cookie identity as a cookie store sees it: a new cookie with the same identity replaces the old one. */
    private static final class IdentifiableCookie {
        final Cookie cookie;

        IdentifiableCookie(Cookie cookie) {
            this.cookie = cookie;
        }

        @Override
        public boolean equals(Object o) {
            if (!(o instanceof IdentifiableCookie)) return false;
            Cookie other = ((IdentifiableCookie) o).cookie;
            return other.name().equals(cookie.name())
                    && other.domain().equals(cookie.domain())
                    && other.path().equals(cookie.path())
                    && other.secure() == cookie.secure()
                    && other.hostOnly() == cookie.hostOnly();
        }

        @Override
        public int hashCode() {
            int hash = 17;
            hash = 31 * hash + cookie.name().hashCode();
            hash = 31 * hash + cookie.domain().hashCode();
            hash = 31 * hash + cookie.path().hashCode();
            hash = 31 * hash + (cookie.secure() ? 0 : 1);
            hash = 31 * hash + (cookie.hostOnly() ? 0 : 1);
            return hash;
        }
    }
}
