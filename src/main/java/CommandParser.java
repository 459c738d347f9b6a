import java.util.LinkedList;
import java.util.List;

/** Helper to parse command messages. */
public final class CommandParser {

  // This class is purely a static helper, and should not be instantiated.
  private CommandParser() {}

  /**
   * Parses a ServerResponse from the exact text received by the client.
   *
   * @throws IllegalArgumentException If the client's string is in an invalid format.
   */
  public static ServerResponse parseServerResponse(String line) {
    // The prefix must start with ':' and end at a space after at least one character. For example,
    // ":srv JOIN #c" gives sender "srv" and the command "JOIN #c".
    int senderEnd = line.indexOf(' ');

    if ((senderEnd <= 0) || !line.startsWith(":")) {
      throw new IllegalArgumentException("client received response without prefix");
    }

    String sender = line.substring(1, senderEnd); // Exclude the : in the output.

    String rest = line.substring(senderEnd + 1); // + 1 to remove the space.

    return new ServerResponse(sender, parse(rest));
  }

  /**
   * Parses a Command from the exact text of a single message line.
   * To parse a server response, please use #{parseServerResponse}.
   *
   * @throws IllegalArgumentException If the sender's string is in an invalid format.
   */
  public static Command parse(String line) {
    Command.Type type = null;
    List<String> parameters = new LinkedList<>();
    String payload = null;

    int index;
    // The first token is the type and later tokens are parameters. The loop stops when no space
    // remains or a space leads the text.
    while ((index = line.indexOf(' ')) > 0) {
      // Consume until we finish all the parameters and can finish the payload.
      if (line.startsWith(":")) {
        payload = line.substring(1); // Strip the :, treat everything else as the payload.
        line = "";// Prevent further parsing.
        break;
      }

      String text = line.substring(0, index);

      if (type == null) {
        // Enum valueOf throws IllegalArgumentException for an unknown name, so callers see the
        // same exception type.
        type = Command.Type.valueOf(text);
      } else {
        parameters.add(text);
      }

      line = line.substring(index + 1); // +1 to throw away the space.
    }

    // The last token had no trailing space, so the loop left it unconsumed.
    if (!line.isEmpty()) {
      if (line.startsWith(":")) {
        // A payload without spaces.
        payload = line.substring(1); // Remove the leading :.
      } else if (type == null) {
        // No parameters, and no payload.
        type = Command.Type.valueOf(line);
      } else {
        parameters.add(line);
      }
    }
    if (type == null) {
      throw new IllegalArgumentException("unknown command type");
    }
    // Command itself checks the exact count for the type; this only bounds what fits in two slots.
    if (parameters.size() > 2) { throw new IllegalArgumentException("too many parameters"); }

    String param0 = (parameters.size() >= 1) ? parameters.get(0) : null;
    String param1 = (parameters.size() >= 2) ? parameters.get(1) : null;

    return new Command(type, param0, param1, payload);
  }
}
