/*
 * Drives the plug-in through one StandInServer created before all tests, feeding it console lines
 * and checking the printed text. run swaps System.out for a buffer around a single line, so each
 * assertion sees only that line's output. Tests share the config file on disk, and the reload test
 * writes back the packed text and reloads before it returns.
 */
package fr.mirerex.jlmessages;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.StandInServer;

/**
 * Goes through the plug-in as the stand-in server loads it. JLMessages reads the plugin manager once,
 * when its class loads, so all tests share one server.
 */
class JLMessagesTest {

	static final Path CONFIG = Path.of("plugins", "JLMessages", "config.yml");
	static StandInServer server;

	@BeforeAll
	static void start() throws Exception {
		// Deleting the file before the server enables the plug-in means the packed-config test
		// sees a freshly written copy, not one left by an earlier run.
		Files.deleteIfExists(CONFIG);
		server = new StandInServer();
	}

	static String run(String line) throws Exception {
		PrintStream stdout = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// UTF-8 on both ends keeps the § colour codes intact.
		System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
		try {
			server.line(line);
		} finally {
			System.setOut(stdout);
		}
		// strip drops the line ending that println adds.
		return out.toString(StandardCharsets.UTF_8).strip();
	}

	@Test
	void enablingWritesThePackedConfig() throws Exception {
		assertEquals(new String(JLMessagesTest.class.getResourceAsStream("/config.yml").readAllBytes(), StandardCharsets.UTF_8), Files.readString(CONFIG));
	}

	@Test
	void joinGivesTheRankMessage() throws Exception {
		assertEquals("§6[VIP] §eSteve a rejoint le serveur", run("join Steve jlm.join.VIP"));
	}

	@Test
	void quitGivesTheRankMessage() throws Exception {
		run("join Alex jlm.leave.admin");
		assertEquals("§c[Admin] §eAlex a quitte le serveur", run("quit Alex"));
	}

	@Test
	void reloadReadsTheEditedConfig() throws Exception {
		String packed = Files.readString(CONFIG);
		// Only this key remains, so every other key falls back to the packed defaults.
		Files.writeString(CONFIG, "Helperjoinmessages: '&bSalut %player%'");
		try {
			assertTrue(run("jlmreload").endsWith("[CONSOLE] §aJLMessages Has Been Reloaded !"));
			assertEquals("§bSalut Bob", run("join Bob jlm.join.Helper"));
		} finally {
			Files.writeString(CONFIG, packed);
			run("jlmreload");
		}
	}

	@Test
	void firstRankInTheCodesOrderWinsElseDefault() throws Exception {
		assertEquals("§6[VIP] §eAnna a rejoint le serveur", run("join Anna jlm.join.Owner jlm.join.VIP"));
		assertEquals("§7Noob a rejoint le serveur", run("join Noob jlm.leave.VIP"));
		// An operator passes every permission check, yet the default message is expected.
		assertEquals("§7Op a rejoint le serveur", run("join Op op"));
		assertTrue(run("Op /jlmreload").endsWith("[Op] §aJLMessages Has Been Reloaded !"));
	}

	@Test
	void reloadRefusesWithoutPermissionOrWithArguments() throws Exception {
		run("join Guest");
		assertEquals("[Guest] §4Vous n'avez pas la permission !", run("Guest /jlmreload"));
		// The console passes every permission check, so this refusal comes from the extra
		// argument.
		assertEquals("[CONSOLE] §cCommande Incorrect ; Essayer: /jlmreload", run("jlmreload now"));
	}
}
