/*
 * Checks that CommandParser.parse and CommandParser.parseServerResponse turn the toString
 * rendering of a Command or ServerResponse back into an equal object. It also checks that
 * malformed lines fail with IllegalArgumentException.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

/** Tests parsing command and server response lines back into messages. */
final class CommandParserTest {

  @Test
  void parsesWhatCommandsRender() {
    // The MESG payload has doubled spaces and a colon, and NAMES has an empty payload, so the
    // round trip must keep payload text exactly as given.
    Command[] commands = {
      new Command(Command.Type.CONNECT, null),
      new Command(Command.Type.INVITE, "#c", "bob", null),
      new Command(Command.Type.MESG, "#c", null, "hi  there: see  you"),
      new Command(Command.Type.NAMES, "#c", null, ""),
    };
    for (Command command : commands) {
      assertEquals(command, CommandParser.parse(command.toString()));
    }
  }

  @Test
  void parseRejectsInvalidLines() {
    // Each line breaks one rule: an unknown type, a lowercase type, an empty line, too many KICK
    // parameters, a missing JOIN parameter, a payload on JOIN, and a MESG without its required
    // payload.
    for (String line : new String[] {"HELLO #c", "join #c", "", "KICK #c bob eve :x", "JOIN",
                                     "JOIN #c :hi", "MESG #c"}) {
      assertThrows(IllegalArgumentException.class, () -> CommandParser.parse(line), line);
    }
  }

  @Test
  void parsesWhatServerResponsesRender() {
    ServerResponse response =
        new ServerResponse("srv", Command.Type.NAMES, "#c", null, "alice bob");
    ServerResponse parsed = CommandParser.parseServerResponse(response.toString());
    assertEquals("srv", parsed.getSender());
    assertEquals(response.getCommand(), parsed.getCommand());
    assertEquals(response, parsed);
  }

  @Test
  void parseServerResponseRejectsLinesWithoutPrefix() {
    // The first line lacks the leading colon, and the second has a sender but no command after it.
    for (String line : new String[] {"srv JOIN #c", ":srv"}) {
      assertThrows(IllegalArgumentException.class,
                   () -> CommandParser.parseServerResponse(line), line);
    }
  }
}
