/*
 * Runs single commands through a root shell and detects whether one is available. isSuAvailable
 * lazily picks the first su path whose shell reports uid 0 to an id command, and stores it in the
 * static shell field that every later command runs through. Each command spawns that shell, writes
 * the command and an exit line to its stdin, and uses background threads to collect one output
 * stream while draining the other, so the child does not stall on a full pipe.
 */
package pl.selvario.echeckme.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ShellInterface
{
    private static final String TAG = "ShellInterface";
    
	private static final Pattern UID_PATTERN = Pattern.compile("^uid=(\\d+).*?");
	private static final String EXIT = "exit\n";
	private static final String[] SU_COMMANDS = new String[]
	{
		"su", "/system/xbin/su", "/system/bin/su"
	};

	private static final String[] TEST_COMMANDS = new String[]
	{
		"id", "/system/xbin/id", "/system/bin/id"
	};

	/**
	 * String providing the path to the <code>su</code> executable. While it's
	 * <code>null</code> a lookup is attempted on the next availability check;
	 * it stays <code>null</code> when no working <code>su</code> was found.
	 */
	private static String shell;
	
	/**
	 * Caches only success: while shell is null every call reruns the su probe, and once shell is
	 * set, by probing or by setShell, it returns true without checking again.
	 */
	public static synchronized boolean isSuAvailable()
	{
		if (shell == null)
		{
			checkSu();
		}

		return shell != null;
	}
	
	/**
	 * Overrides the shell used to run commands.
	 * 
	 * @param shell path to pass to {@link Runtime#exec(String)}
	 */
	public static synchronized void setShell(String shell)
	{
	    ShellInterface.shell = shell;
	}
	
	private static boolean checkSu()
	{
		// Each candidate is stored in shell before the test because isRootUid runs its id commands
		// through whatever shell currently holds; the first candidate reporting uid 0 is kept.
		for (String cmd : SU_COMMANDS)
		{
			shell = cmd;

			if (isRootUid())
			{
				return true;
			}
		}

		// Resetting to null after all candidates fail keeps a rejected path from being used later,
		// and lets the next isSuAvailable call probe again.
		shell = null;
		return false;
	}
	
	private static boolean isRootUid()
	{
		String result = null;
		// Tries the id variants in order until one yields non-empty output; a failed run yields
		// null and the next variant is tried.
		for (String cmd : TEST_COMMANDS)
		{
			if ((result = getProcessOutput(cmd)) != null && 0 < result.length()) {
				break;
			}
		}
		
		if (result == null || 0 == result.length())
		{
			return false;
		}
		Matcher matcher = UID_PATTERN.matcher(result);
		// matches() needs the whole output to fit the pattern, so it must start with uid=. For
		// example "uid=0(root) gid=0(root)" gives group 1 "0" and true, while "uid=2000(shell)
		// ..." gives false.
		return matcher.matches() && "0".equals(matcher.group(1));
	}
	
	/**
	 * Returns the text the process printed on standard output, or null when the run throws. The
	 * STDERR option keeps getInputStream and drains the error stream, and the captured lines are
	 * joined without separators.
	 */
	public static String getProcessOutput(String command)
	{
		try
		{
		    return _runCommand(command, OUTPUT.STDERR);
		}
		catch (IOException ex)
		{
			return null;
		}
	}
	
	/**
	 * With BOTH, both streams are only drained, so nothing is captured; the result only tells
	 * whether the shell ran and exited without an exception.
	 */
	public static boolean runCommand(final String command)
	{
	    try
	    {            
	        _runCommand(command, OUTPUT.BOTH);
	    }catch (IOException ex)
	    {
	        return false;
	    }
	    return true;
	}
	
    private static String _runCommand(String command, OUTPUT OUTPUT) throws IOException
    {
        Process proc = null;
        DataOutputStream os = null;
        InputStreamHandler outputSink = null;

        try
        {
            // Starts the shell held in the static shell field, not the command itself, and the
            // command is fed through its stdin below; shell must therefore be set first, by
            // isSuAvailable or setShell.
            proc = Runtime.getRuntime().exec(shell);
            os = new DataOutputStream(proc.getOutputStream());
            // Readers start before any write so that output is consumed while the shell runs;
            // otherwise a full pipe buffer could block the child and waitFor would not return.
            outputSink = sinkProcessOutput(proc, OUTPUT);

            os.writeBytes(command + "\n");
            os.flush();
            // The trailing exit makes the shell end after the command, which is what lets waitFor
            // return.
            os.writeBytes(EXIT);
            os.flush();

            proc.waitFor();
            if (outputSink != null) {
                // join waits until the reader has hit end of stream, so the captured text is
                // complete and its buffer exists before getOutput reads it.
                outputSink.join();
                String cmdResult = outputSink.getOutput();
                Log.d(TAG, command + " output: " + cmdResult);
                return cmdResult;
            }
        }
        catch (Exception e)
        {
            final String message = e.getMessage();
            Log.e(TAG, "runCommand error: " + message);
            // Any failure, including an interrupted wait, is rethrown as an IOException that
            // carries only the original message.
            throw new IOException(message);
        }
        finally
        {
            try
            {
                if (os != null)
                {
                    os.close();
                }

                if (proc != null)
                {
                    // destroy runs on both the normal and the error path, so the shell process is
                    // ended even after an exception.
                    proc.destroy();
                }
            }
            catch (Exception e)
            {
                // nothing
            }
        }
        return null;
    }
    
	static enum OUTPUT
	{
		STDOUT, STDERR, BOTH
	}
    
    /**
     * Returns the handler whose text is captured, or null for BOTH. The other streams get sink
     * handlers that only discard bytes, and every handler starts its thread in its constructor.
     */
    public static InputStreamHandler sinkProcessOutput(Process proc, OUTPUT output)
    {
        InputStreamHandler handler = null;
        switch (output)
        {
        case STDOUT:
            {
                handler = new InputStreamHandler(proc.getErrorStream(), false);
                new InputStreamHandler(proc.getInputStream(), true);
            }
            break;
        case STDERR:
            {
                handler = new InputStreamHandler(proc.getInputStream(), false);
                new InputStreamHandler(proc.getErrorStream(), true);
            }
            break;
        case BOTH:
            {
                new InputStreamHandler(proc.getInputStream(), true);
                new InputStreamHandler(proc.getErrorStream(), true);
            }
            break;
        }
        return handler;
    }

    private static class InputStreamHandler extends Thread
    {

        private final boolean sink;
        private final InputStream stream;
        
        /**
         * Created inside run only when capturing, so getOutput must wait for join; sink handlers
         * never set it.
         */
        StringBuffer output; 

        public String getOutput()
        {
            return output.toString();
        }

        InputStreamHandler(InputStream stream, boolean sink)
        {
            this.sink = sink;
            this.stream = stream;

            this.start();
        }

        @Override
        public void run()
        {
            BufferedReader bufferedReader = null;
            try
            {
                // Capturing mode appends each line without its line break, so "a\nb" becomes "ab";
                // an IOException just ends reading with whatever was gathered.
                if (!this.sink)
                {
                    output = new StringBuffer();

                    bufferedReader = new BufferedReader(new InputStreamReader(stream));

                    String line = null;

                    while ((line = bufferedReader.readLine()) != null)
                    {
                        output.append(line);
                    }
                }
                else
                {
                    while (stream.read() != -1)
                    {
                        // nothing
                    }
                }
            }
            catch (IOException e)
            {
            }
        }
    }
}
