package com.github.arturogutierrez;

// Stand-in for Badges' exception (no registry serves the library): the launcher shows no badge count.
public class BadgesNotSupportedException extends Exception {

    public BadgesNotSupportedException(String message) {
        super(message);
    }
}
