package kr.or.fendetec.cw.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import kr.or.fendetec.cw.styler.CodeFormatter;

public class Reader {

    String source;
    File file;

    /**
     * Reads the whole file, formats it, and writes the result back over the same file. Nothing is
     * returned: the file itself is the output. If the file can't be read to its end, it is left
     * as it is.
     */
    public void getSource() {

        try(FileReader fileReader = new FileReader(file)){

            BufferedReader bufferedReader = new BufferedReader(fileReader);

            String key = "";

            try{
                while(true){
                    key = bufferedReader.readLine();
                    if (key == null){
                        break;
                    }
                    // readLine drops the line terminator, so every line, including the last, ends
                    // with exactly one "\n" here.
                    source = source + key + "\n";
                }
            } catch(IOException ioe){
                System.out.println("Exception from Reader 61");
                return;
            }
        } catch(IOException ioe){
            System.out.println("Exception from Reader 66");
            return;
        }

        source = CodeFormatter.format(source); // format the code

        try(FileWriter fileWriter = new FileWriter(file)){
            fileWriter.write(source);
        } catch(IOException ioe){
            System.out.println("Exception from Reader write");
        }

    }

    public Reader(File file){
        this.file=file;
        source = "";
    }


}
