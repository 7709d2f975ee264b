package com.example.creatorcraft;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.minecraftforge.fml.ModLoader;

/**
 * Starts the mod through the stand-in's loader, as the game does: once per test JVM, in a game
 * folder of the test's own.
 */
public final class TestGame {
    private TestGame() {
    }

    /** Runs the start and returns what it printed and logged. */
    public static String start(Path gameDir) throws Exception {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream captured = new ByteArrayOutputStream();
        PrintStream both = new PrintStream(captured, true, StandardCharsets.UTF_8);
        System.setOut(both);
        System.setErr(both);
        try {
            ModLoader.main(new String[]{gameDir.toString()});
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        return captured.toString(StandardCharsets.UTF_8);
    }
}
