import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Example: parses each line of standard input as a command, or as a server response when it starts
 * with ':', and prints its parts and the line rendered back. Run after the build with
 * java -cp target/classes examples/Example.java
 */
public final class Example {

  public static void main(String[] args) throws IOException {
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    String line;
    while ((line = in.readLine()) != null) {
      System.out.println("line: " + line);
      try {
        Object message;
        Command command;
        if (line.startsWith(":")) {
          ServerResponse response = CommandParser.parseServerResponse(line);
          System.out.println("  sender: " + response.getSender());
          command = response.getCommand();
          message = response;
        } else {
          command = CommandParser.parse(line);
          message = command;
        }
        System.out.println("  type: " + command.getType());
        for (int i = 0; i < command.getParameterCount(); i++) {
          System.out.println("  parameter " + i + ": " + command.getParameter(i));
        }
        String payload = command.getPayload();
        System.out.println("  payload: " + (payload == null ? "(none)" : "\"" + payload + "\""));
        System.out.println("  rendered: " + message);
      } catch (IllegalArgumentException e) {
        System.out.println("  rejected: " + e.getMessage());
      }
    }
  }
}
